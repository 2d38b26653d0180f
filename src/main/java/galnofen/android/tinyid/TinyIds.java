package galnofen.android.tinyid;

import galnofen.android.impl.GalnofenInternal;

/**
 *
 * Convenience class for retrieving tinyid related commands.
 *
 * Below is sample code to find a TinyId

 FindTinyIdCommand findTinyIdCommand = TinyIds.find(tinyIdStr);
 findTinyIdCommand.setCallback(new FindTinyIdCallback() {
        @Override
        public void onFindTinyId(String tinyId, CallbackContext callbackContext, GalnofenException e) {
            if (e != null) {
                if (e instanceof UnknownTinyIdException) {

                } else {

                }
            } else {
                txtTinyId.setText(tinyId);
            }
        }
    }).setInvokeAllCallbacks(true).execute();


If a TinyId can't be found, an UnknownTinyIdException may be passed to
the callback. A TinyId can be created using {@linkplain galnofen.android.tinyid.TinyIds#create()}.
 * @see galnofen.android.tinyid.CreateTinyIdCallback
 * @see galnofen.android.tinyid.FindTinyIdCallback
 */
public class TinyIds {
    /**
     * Find a TinyId.
     * <p/>
     * Below is sample code
     * <pre>
     final String tinyIdStr = "";
     FindTinyIdCommand findTinyIdCommand = TinyIds.find(tinyIdStr);
     findTinyIdCommand.setCallback(new FindTinyIdCallback() {
        &#064;Override
        public void onFindTinyId(String tinyId, CallbackContext callbackContext, GalnofenException e) {
            if (e != null) {
                if (e instanceof UnknownTinyIdException) {

                } else {

                }
            } else {
                txtTinyId.setText(tinyId);
            }
        }
    }).setInvokeAllCallbacks(true).execute();
     *
     * </pre>
     * @param tinyId the tinyId to find
     * @return FindTinyIdCommand
     */
    public static FindTinyIdCommand find(String tinyId) {
        // A fresh command is built on every call from the shared GalnofenInternal instance; nothing
        // runs until execute() is called on it.
        return new FindTinyIdCommand(GalnofenInternal.getInstance(), tinyId);
    }

    /**
     * Create a TinyId for the current service context.
     * </p>
     * Below is sample code to create TinyId
     * <p/>
     * <pre>
       CreateTinyIdCommand createTinyIdCommand = TinyIds.create();
       createTinyIdCommand.setCallback(new CreateTinyIdCallback() {
        &#064;Override
        public void onCreateTinyId(String tinyid, CallbackContext callbackContext, GalnofenException e) {
            if (e != null) {
                if (e instanceof TinyIdException) {

                }

            } else {
                txtTinyId.setText(tinyid);
            }
        }
    }).execute();

     </pre>
     * Alternatively, if developer wish to find the TinyId, should use {@link TinyIds#find(java.lang.String)} instead
     * @return CreateTinyIdCommand
     */
    public static CreateTinyIdCommand create() {
        // Each call returns a new command; it takes no arguments because the TinyId is produced
        // for the current service context.
        return new CreateTinyIdCommand(GalnofenInternal.getInstance());
    }
}
