/*
 * Builds and sends a coupon message of type "q", the same type FindCouponMessagesCommand queries.
 * The constructor takes the code, name and item bundle. build() turns them into a couponCampaign
 * object in the message body, with optional description, image and times and a virtualItems array.
 * Text and cargo are kept by the base command.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendMessageCommand;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a {@link CouponMessage}.
 * <br> Command that will be executed when {@link SendCouponMessageCommand#call(Object)} or
 * {@link SendCouponMessageCommand#call(Scheduler, Object)} is called.
 */
public class SendCouponMessageCommand extends BaseSendMessageCommand<SendCouponMessageCommand, CouponMessage> {

    /**
     * In this class only the constructor assigns fields. So description and image stay null and
     * the times stay 0, and build() writes no desc, image, st or et.
     */
    private String couponCode, name, description, image;
    private long startTime, endTime;
    private VirtualItemBundle virtualItemBundle;

    /**
     * Constructor for sending pre-defined coupon messages.
     *
     * @param galnofen The {@link GalnofenInternal} instance.
     * @param targetAddress The {@link SendableAddress} of the target that will receive this message.
     * @param couponCode
     * @param name
     * @param virtualItemBundle
     */
    protected SendCouponMessageCommand(
            final GalnofenInternal galnofen,
            final SendableAddress targetAddress,
            final String couponCode,
            final String name,
            final VirtualItemBundle virtualItemBundle) {
        super(galnofen, targetAddress);
        this.couponCode = couponCode;
        this.name = name;
        this.virtualItemBundle = virtualItemBundle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public VirtualItemBundle getVirtualItemBundle() {
        return virtualItemBundle;
    }

    @Override
    protected String getMessageType() {
        return "q";
    }

    /**
     * Text and cargo live in the base command; these overrides only forward to it.
     */
    @Override
    public SendCouponMessageCommand setText(final String text) {
        return super.setText(text);
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public SendCouponMessageCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /**
     * Fills the body from getBody(). For example, code "C1", name "Spring" and one item of qty 2
     * give couponCampaign {code:"C1", name:"Spring", virtualItems:[{productId:..., qty:2}]}. Any
     * exception, including one from a null bundle, is logged and leaves the body partly filled.
     */
    @Override
    protected void build() {
        try {
            final JSONObject body = getBody();
            final JSONObject couponJson = new JSONObject();
            couponJson.put("code", couponCode);
            couponJson.put("name", name);
            if (description != null) {
                couponJson.put("desc", description);
            }
            if (image != null) {
                couponJson.put("image", image);
            }
            // A zero time means unset and leaves the key out; the times go inside couponCampaign.
            if (startTime != 0)
                couponJson.put("st", startTime);
            if (endTime != 0)
                couponJson.put("et", endTime);
            // The body holds a reference to couponJson, so virtualItems added below still appear
            // inside couponCampaign.
            body.put("couponCampaign", couponJson);

            final JSONArray productArrays = new JSONArray();
            // Adds one entry per item-and-quantity pair, in the order the bundle returns them.
            for (final VirtualItemAndQuantity vi: virtualItemBundle.getVirtualItemAndQuantities()) {
                final JSONObject bundleJson = new JSONObject();
                bundleJson.put("productId", vi.getVirtualItem().getVirtualItemId());
                bundleJson.put("qty", vi.getQuantity());
                productArrays.put(bundleJson);
            }
            couponJson.put("virtualItems", productArrays);

        } catch (final Exception e) {
            LOGGER.e(e);
        }


    }
}
