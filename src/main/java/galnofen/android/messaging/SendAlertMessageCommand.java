package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendMessageCommand;

import org.json.JSONObject;

/**
 * Sends a {@link AlertMessage}; the outcome reaches the global {@link SendAlertMessageCallback}s.
 */
public class SendAlertMessageCommand extends BaseSendMessageCommand<SendAlertMessageCommand, AlertMessage> {

    protected SendAlertMessageCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress, final String text) {
        super(galnofen, targetAddress);
        // The text goes into the body here, which is why build has nothing left to add.
        setText(text);
    }

    @Override
    protected String getMessageType() {
        // Alert acknowledgments reuse this code after "a:", so both must change together.
        return "n";
    }

    @Override
    public String getText() {
        return super.getText();
    }

    /**
     * Overridden only to return this command's own type, which keeps chained calls typed.
     */
    @Override
    public SendAlertMessageCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /** The text and cargo are already in the body. */
    @Override
    protected void build() {
    }
}
