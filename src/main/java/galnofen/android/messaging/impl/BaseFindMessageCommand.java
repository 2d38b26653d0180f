/*
 * Collects the filters of a message query and runs it. execute validates, checks readiness, then
 * asks the messaging manager to fetch new messages and select the kept ones of this command's
 * type; the manager calls matches on each kept message and applies sort, grouping, offset and
 * limit itself. Filter setters chain and never throw: a null type, array or element only sets a
 * flag, which validate turns into MessageParamNullException, so a bad filter surfaces at execute.
 * Failures before the query starts go to the module's find-failure report.
 */
package galnofen.android.messaging.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;

import galnofen.android.Callback;
import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.MessagingModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.GroupDescriptor;
import galnofen.android.messaging.MessageParamNullException;
import galnofen.android.messaging.SortDescriptor;

/**
 * Finds kept messages of one type (after fetching the new ones from the backend): by ids, creation dates, source and
 * target types and ids; sorted (by default oldest first), grouped (one message per group), then offset and limit.
 *
 * @param <T> the command's own type
 * @param <F> its callback
 */
@SuppressWarnings("rawtypes")
public abstract class BaseFindMessageCommand<T extends BaseFindMessageCommand<T, F>, F extends Callback> extends Command<T, F, Void> {
    private static final Logger LOGGER = new Logger(BaseFindMessageCommand.class);

    /**
     * Empty means no id filter.
     */
    private final List<String> messageIds = new ArrayList<String>();
    private Date startDate;
    private Date endDate;
    private SortDescriptor sortBy;
    private GroupDescriptor groupBy;
    /**
     * Offset and limit are applied after sorting and grouping; selection treats a negative offset
     * as 0.
     */
    private int offset;
    private int limit;
    private final List<AddressType> sourceTypes = new ArrayList<AddressType>();
    private final List<AddressType> targetTypes = new ArrayList<AddressType>();
    /**
     * Ids per address type; any entry, even an empty list, turns id filtering on for that side.
     */
    private final EnumMap<AddressType, List<String>> sourceIds = new EnumMap<AddressType, List<String>>(AddressType.class);
    private final EnumMap<AddressType, List<String>> targetIds = new EnumMap<AddressType, List<String>>(AddressType.class);
    /**
     * Set by any filter call given null and never cleared, so a later valid call does not undo it.
     */
    private boolean nullParam;

    protected BaseFindMessageCommand(final GalnofenInternal galnofen, final Class<F> callbackClass) {
        super(galnofen, callbackClass);
    }

    /** The message type code; null for every type. */
    protected abstract String getMessageType();

    public T addMessageIds(final String... ids) {
        // Appends to earlier ids; duplicates are kept but do not change matching.
        return add(messageIds, ids);
    }

    /**
     * Clears first, so a null argument leaves the list empty and sets the flag.
     */
    public T setMessageIds(final String... ids) {
        messageIds.clear();
        return add(messageIds, ids);
    }

    public String[] getMessageIds() {
        // Returns a copy; changing the array does not change the filter.
        return messageIds.toArray(new String[0]);
    }

    /** Only messages created at or after this date. */
    public T setStartDate(final Date startDate) {
        this.startDate = startDate;
        return self();
    }

    public Date getStartDate() {
        return startDate;
    }

    /** Only messages created at or before this date. */
    public T setEndDate(final Date endDate) {
        this.endDate = endDate;
        return self();
    }

    public Date getEndDate() {
        return endDate;
    }

    public T setSortBy(final SortDescriptor sortBy) {
        this.sortBy = sortBy;
        return self();
    }

    public SortDescriptor getSortBy() {
        return sortBy;
    }

    public T setGroupBy(final GroupDescriptor groupBy) {
        this.groupBy = groupBy;
        return self();
    }

    public GroupDescriptor getGroupBy() {
        return groupBy;
    }

    public T setOffset(final int offset) {
        this.offset = offset;
        return self();
    }

    public int getOffset() {
        return offset;
    }

    /** At most this many messages (0: no limit). */
    public T setLimit(final int limit) {
        // Selection treats any limit of 0 or below as no limit.
        this.limit = limit;
        return self();
    }

    public int getLimit() {
        return limit;
    }

    public T addSourceTypes(final AddressType... types) {
        return add(sourceTypes, types);
    }

    public T setSourceTypes(final AddressType... types) {
        sourceTypes.clear();
        return add(sourceTypes, types);
    }

    public AddressType[] getSourceTypes() {
        return sourceTypes.toArray(new AddressType[0]);
    }

    public T addTargetTypes(final AddressType... types) {
        return add(targetTypes, types);
    }

    public T setTargetTypes(final AddressType... types) {
        targetTypes.clear();
        return add(targetTypes, types);
    }

    public AddressType[] getTargetTypes() {
        return targetTypes.toArray(new AddressType[0]);
    }

    /** Only messages from one of the given (type, id) sources, once any source id is given. */
    public T addSourceIds(final AddressType type, final String... ids) {
        // Keeps earlier ids of the type; the type's list is created on first use.
        return addIds(sourceIds, type, ids, false);
    }

    public T setSourceIds(final AddressType type, final String... ids) {
        // Replaces only this type's ids; other types keep theirs.
        return addIds(sourceIds, type, ids, true);
    }

    public String[] getSourceIds(final AddressType type) {
        return ids(sourceIds, type);
    }

    /** Only messages to one of the given (type, id) targets, once any target id is given. */
    public T addTargetIds(final AddressType type, final String... ids) {
        return addIds(targetIds, type, ids, false);
    }

    public T setTargetIds(final AddressType type, final String... ids) {
        return addIds(targetIds, type, ids, true);
    }

    public String[] getTargetIds(final AddressType type) {
        return ids(targetIds, type);
    }

    /** Throws when a filter was given a null id or type. */
    @Override
    public void validate() throws GalnofenException {
        super.validate();
        // The flag comes from any setter that got a null type, array or element.
        if (nullParam) {
            throw ExceptionManager.newException(MessageParamNullException.class, "A filter was given null");
        }
    }

    @Override
    public Void execute() {
        try {
            // Validation comes first, so a null filter is reported before any fetch.
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            executed();
            // The manager fetches first and answers the callback asynchronously; this method
            // always returns null.
            MessagingModule.getManager(galnofen).find(this, getMessageType(), getInferredCallback(), callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            // Errors from validation, readiness or the manager's type check are logged and
            // reported here instead of propagating.
            MessagingModule.findFailed(galnofen, getMessageType(), getInferredCallback(), callbackContext, e);
        }
        return null;
    }

    /** True when the message passes the filters (ids, dates, source and target). */
    boolean matches(final MessagingData data) {
        // Each filter is skipped when unset: empty ids, null dates, empty types or ids. Dates
        // compare the creation timestamp in ms, inclusive at both ends; start 1000 and end 2000
        // keep a message created at 2000 but not one at 2001.
        return (messageIds.isEmpty() || messageIds.contains(data.getMessageId()))
                && (startDate == null || data.getCreationTs() >= startDate.getTime())
                && (endDate == null || data.getCreationTs() <= endDate.getTime())
                && matches(data.getSrcAddressData(), sourceTypes, sourceIds)
                && matches(data.getTgtAddressData(), targetTypes, targetIds);
    }

    private static boolean matches(final MessageAddressData address, final List<AddressType> types, final EnumMap<AddressType, List<String>> ids) {
        // Types are checked before ids: with types [Member], a Channel address fails whatever ids
        // were given.
        if (!types.isEmpty() && !types.contains(address.getType())) {
            return false;
        }
        // With no ids for any type, the address passes on its type alone.
        if (ids.isEmpty()) {
            return true;
        }
        // Once ids exist for some type, addresses of every other type fail: ids {Member: [a]}
        // reject an Installation source even when no types are listed, and an empty list under a
        // type rejects every address of it.
        final List<String> idsOfType = ids.get(address.getType());
        return idsOfType != null && idsOfType.contains(address.getAddressId());
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private <V> T add(final List<V> list, final V[] values) {
        // A null array or any null element rejects the whole batch and sets the flag; add("a",
        // null) adds nothing, not even "a".
        if (values == null || Arrays.asList(values).contains(null)) {
            nullParam = true;
        } else {
            list.addAll(Arrays.asList(values));
        }
        return self();
    }

    private T addIds(final EnumMap<AddressType, List<String>> map, final AddressType type, final String[] ids, final boolean replace) {
        // A null type adds nothing and only sets the flag.
        if (type == null) {
            nullParam = true;
            return self();
        }
        // Replace puts in a fresh list even when the ids then prove null, so the type keeps an
        // empty list and, by matches, rejects every address of that type.
        if (replace || !map.containsKey(type)) {
            map.put(type, new ArrayList<String>());
        }
        return add(map.get(type), ids);
    }

    private static String[] ids(final EnumMap<AddressType, List<String>> map, final AddressType type) {
        final List<String> ids = map.get(type);
        // A copy of the type's ids, or an empty array when none were given for it.
        return ids == null ? new String[0] : ids.toArray(new String[0]);
    }
}
