// Stand-in for the Facebook SDK's GameRequestDialog: starts the request screen for a result and reads its answer.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;

public class GameRequestDialog {
    /** Request code of the request screen's activity result. */
    public static final int REQUEST_CODE = 0xfacf;
    /** Extras of the request screen: what it was given, and on RESULT_OK an error message if it failed. */
    public static final String EXTRA_MESSAGE = "com.facebook.share.message";
    public static final String EXTRA_TITLE = "com.facebook.share.title";
    public static final String EXTRA_RECIPIENTS = "com.facebook.share.recipients";
    public static final String EXTRA_DATA = "com.facebook.share.data";
    public static final String EXTRA_ERROR = "com.facebook.share.error";

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                } else {
                    callback.onSuccess(new Result());
                }
            }
        });
    }

    /**
     * The SDK opens its own request dialog. Here the intent goes to the stub FacebookActivity,
     * which answers cancelled at once, so the callback gets onCancel.
     */
    public void show(GameRequestContent content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST").setClassName(activity, "com.facebook.FacebookActivity");
        intent.putExtra(EXTRA_MESSAGE, content.getMessage());
        intent.putExtra(EXTRA_TITLE, content.getTitle());
        intent.putExtra(EXTRA_DATA, content.getData());
        if (content.getRecipients() != null) {
            intent.putStringArrayListExtra(EXTRA_RECIPIENTS, new ArrayList<>(content.getRecipients()));
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The SDK's Result carries the request id and its recipients. This stub's Result is empty.
     */
    public static final class Result {
    }
}
