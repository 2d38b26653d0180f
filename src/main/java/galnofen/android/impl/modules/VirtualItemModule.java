/*
 * Keeps an in-memory catalog of virtual items built from the "virtualstore" envars JSON and
 * answers lookups against it. Boot registers two error codes and adds the module to the system
 * callback channel as an EnvarsLifecycleCallback; both its envars load and update hooks call
 * reloadProducts, which clears and refills the shared map. findProducts filters that same map by
 * id and type and reports through a FindVirtualItemsCallback resolved by the callback center.
 * Lookups read the map while a reload may be clearing and refilling it.
 */
package galnofen.android.impl.modules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualitem.FindVirtualItemsCallback;
import galnofen.android.virtualitem.FindVirtualItemsCommand;
import galnofen.android.virtualitem.InvalidVirtualItemTypeException;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemException;
import galnofen.android.virtualitem.VirtualItemNotFoundException;
import galnofen.android.virtualitem.VirtualItemType;
import galnofen.android.virtualitem.util.ImageValue;

import org.json.JSONObject;

public class VirtualItemModule extends BaseModule implements EnvarsLifecycleCallback {
    private static final Logger LOGGER = new Logger(VirtualItemModule.class);

    private CallbackCenter callbackCenter;
    private Envars envars;

    /**
     * Keyed by virtual item id; getProducts hands out this live map, so callers see later reloads.
     */
    private ConcurrentHashMap<String, VirtualItem> products = new ConcurrentHashMap<String, VirtualItem>();

    @Override
    public void boot(GalnofenInternal galnofen) {
        super.boot(galnofen);

        callbackCenter = galnofen.getGalnofenServices().getCallbackCenter();

        this.envars = galnofen.getGalnofenServices().getEnvars();

        ExceptionManager.register("VS_ERROR.PRODUCT_NOT_FOUND",
                "Product not found",
                VirtualItemNotFoundException.class);
        ExceptionManager.register("VS_ERROR.PRODUCT_TYPE_INVALID",
                "Product does not have a valid type",
                InvalidVirtualItemTypeException.class);

        callbackCenter.addCallbackToSystemChannel(this);
    }

    public void findProducts(FindVirtualItemsCommand findVirtualItemsCommand, final FindVirtualItemsCallback findVirtualItemsCallback, CallbackContext callbackContext, boolean alsoInvokeCallbackCenter) {
        try {
            ArrayList<VirtualItem> list = new ArrayList<VirtualItem>();
            ArrayList<VirtualItem> result = new ArrayList<VirtualItem>();

            // A null id or type array makes Arrays.asList throw NullPointerException, which the
            // Exception branch reports to the callback as a VirtualItemException.
            List<String> virtualItemIds = Arrays.asList(findVirtualItemsCommand.getVirtualItemIds());
            List<VirtualItemType> virtualItemTypes = Arrays.asList(findVirtualItemsCommand.getVirtualItemTypes());

            // No ids means every product is a candidate; unknown ids are skipped silently and
            // repeated ids repeat the item, so ids ["a","zz","a"] with only "a" known yield [a,
            // a].
            if (virtualItemIds.size() > 0) {
                for (String productId : virtualItemIds) {
                    VirtualItem p = getProduct(productId);
                    if (p != null) {
                        list.add(p);
                    }
                }
            } else {
                list.addAll(products.values());
            }

            // No types means no type filter; with types [Subscription], only subscription items
            // from the candidate list are kept.
            if (virtualItemTypes.size() > 0) {
                for (VirtualItem prod : list) {
                    if (virtualItemTypes.contains(prod.getType())) {
                        result.add(prod);
                    }
                }
            } else {
                result.addAll(list);
            }

            // The callback center decides which callback actually fires, given the caller's
            // callback and the alsoInvokeCallbackCenter flag.
            FindVirtualItemsCallback callback = callbackCenter.getCallback(FindVirtualItemsCallback.class,
                    findVirtualItemsCallback,
                    alsoInvokeCallbackCenter);
            callback.onFindVirtualItems(result, callbackContext, null);
        } catch (Exception e) {
            // The cause's message is carried into a VirtualItemException, and the callback
            // receives a null list together with that error.
            GalnofenException exception = ExceptionManager.newException(VirtualItemException.class, e.getMessage());
            FindVirtualItemsCallback callback = callbackCenter.getCallback(FindVirtualItemsCallback.class,
                    findVirtualItemsCallback,
                    alsoInvokeCallbackCenter);
            callback.onFindVirtualItems(null, callbackContext, exception);
        } catch (Throwable e) {
            LOGGER.d(e);
        }
    }

    /**
     * Returns null for an id that is not in the catalog.
     */
    public VirtualItem getProduct(String productId) {
        return products.get(productId);
    }

    public ConcurrentHashMap<String, VirtualItem> getProducts() {
        return products;
    }

    private void reloadProducts() {
        JSONObject json = envars.getJson("virtualstore");
        JSONObject productsJson = json.optJSONObject("products");
        // When "products" is missing or not an object, the current catalog is kept as is.
        if (json.has("products") && productsJson != null) {
            Iterator<String> it = productsJson.keys();

            // Clearing before the refill means a lookup during the loop can see an empty or
            // partial catalog.
            products.clear();

            while (it.hasNext()) {
                try {
                    String productId = it.next();
                    JSONObject pjson = productsJson.optJSONObject(productId);

                    // Entries whose value is not a JSON object are skipped without any log.
                    if (pjson != null) {
                        // type codes: c = consumable, nc = non-consumable, s = subscription
                        String stype = JsonHelper.traverse(pjson, "ty").asString();
                        if (stype.equals("c") || stype.equals("nc") || stype.equals("s")) {
                            VirtualItemType ptype;
                            if (stype.equals("nc")) {
                                ptype = VirtualItemType.NonConsumable;
                            } else if (stype.equals("s")) {
                                ptype = VirtualItemType.Subscription;
                            } else {
                                ptype = VirtualItemType.Consumable;
                            }

                            String imgUri = JsonHelper.traverse(pjson, "img").asString();
                            ImageValue imageValue = new ImageValue(imgUri);
                            // An empty JSONObject is passed as the default cargo for entries
                            // without one.
                            JSONObject cargo = JsonHelper.traverse(pjson, "cargo").asJSONObject(new JSONObject());

                            VirtualItem p = new VirtualItemImpl(
                                    productId, ptype, JsonHelper.traverse(pjson, "name").asString(),
                                    JsonHelper.traverse(pjson, "desc").asString(),
                                    imageValue, cargo);

                            // The key is the JSON key itself, because productId was passed in as
                            // the item id.
                            products.put(p.getVirtualItemId(), p);
                        } else {
                            // Thrown only to reach the per-entry catch below, so an entry like
                            // {"b":{"ty":"x"}} is logged and skipped while the other entries still
                            // load.
                            throw ExceptionManager.newException(InvalidVirtualItemTypeException.class,
                                    "productId : " + productId);
                        }
                    }
                } catch (Exception e) {
                    LOGGER.d(e);
                }
            }
        }
    }

    /**
     * An update rebuilds the whole catalog, so products removed from envars disappear.
     */
    @Override
    public void onEnvarsUpdate() {
        reloadProducts();
    }

    @Override
    public void onEnvarsLoad() {
        reloadProducts();
    }

    /**
     * Concrete subclass used only to build catalog entries; it adds nothing beyond VirtualItem's
     * own constructor.
     */
    private class VirtualItemImpl extends VirtualItem {

        VirtualItemImpl(
                String virtualItemId,
                VirtualItemType type,
                String name,
                String description,
                ImageValue imageValue,
                JSONObject cargo) {
            super(virtualItemId, type, name, description, imageValue, cargo);
        }
    }
}
