/*
 * An abstract Android sign-up screen that collects an email address and a first and last name. It
 * checks the email format locally and posts the details to the ad server through
 * AdApi.instance.submitEMS. The request runs on a worker thread, and its outcome comes back to the
 * UI thread through handler as message 1 for success or 2 for failure. The handler dismisses the
 * progress dialog and calls the subclass hooks. The cancel button, the back key, a failure and the
 * end of the success dialog all finish through onSignUpCanceled. Analytics events are logged when
 * the screen is shown and when a valid submit is clicked.
 */
package com.solbelor.bannerad.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbelor.adapi.AdApi;
import com.solbelor.bannerad.ResourceIds;
import com.solbelor.util.prefs.PreferenceHelper;
import com.flurry.android.FlurryAgent;

import java.util.regex.Pattern;

public abstract class SignUpActivity extends Activity
{
    /**
     * Drawable resource shown as the title icon. onCreate reads it after setupViews, so a subclass
     * can set it as late as setupViews.
     */
    protected int iconResId;

    protected String appName;

    /**
     * When true, onCreate shows the message view with the text in message. Otherwise that view is
     * left as the layout defines it.
     */
    protected boolean showMessage = false;

    protected String message = "";

    // views
    private ImageView iconView;

    private TextView titleView;

    private TextView messageView;

    private TextView linkView;

    EditText emailField;

    EditText firstNameField;

    EditText lastNameField;

    private Button cancelButton;

    private Button signUpButton;

    /**
     * Built on the first invalid email and reused for any later ones.
     */
    Dialog errorDialog;

    /**
     * Built on the first valid submit and then reused. Both handler cases dismiss it; it always
     * exists by then, because it is created and shown before the worker thread starts.
     */
    ProgressDialog progressDialog;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.LayoutIds.signUp);
        
        // Runs after the layout is set, so subclass code can look up views. It also runs before
        // iconResId and appName are read below.
        setupViews();
        
        // title
        iconView = (ImageView) findViewById(ResourceIds.ViewIds.icon);
        iconView.setImageResource(iconResId);

        titleView = (TextView) findViewById(ResourceIds.ViewIds.title);
        // The title is the signUpTitle string, a space, then appName. For example, appName "Chess"
        // gives "<signUpTitle> Chess".
        titleView.setText(getString(ResourceIds.StringIds.signUpTitle) + " "
          + appName);

        // messageView is looked up only in this branch, so it stays null when showMessage is
        // false.
        if (showMessage)
        {
            messageView = (TextView) findViewById(ResourceIds.ViewIds.message);
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        firstNameField = (EditText) findViewById(ResourceIds.ViewIds.firstName);
        lastNameField = (EditText) findViewById(ResourceIds.ViewIds.lastName);
        
        emailField = (EditText) findViewById(ResourceIds.ViewIds.email);
        emailField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        
        cancelButton = (Button) findViewById(ResourceIds.ViewIds.cancel);
        signUpButton = (Button) findViewById(ResourceIds.ViewIds.signUp);
        linkView = (TextView) findViewById(ResourceIds.ViewIds.link);

        // listeners

        signUpButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The text is read on the UI thread. The worker thread below then uses these local
                // copies, not the fields.
                String email = emailField.getText().toString();
                String firstName = firstNameField.getText().toString();
                String lastName = lastNameField.getText().toString();

                // An invalid email only shows the error dialog. No request is sent and no click
                // event is logged.
                if (!validateEmail(email))
                {
                    if (errorDialog == null)
                    {
                        errorDialog = new AlertDialog.Builder(SignUpActivity.this)
                          .setTitle(ResourceIds.StringIds.errorTitle)
                          .setMessage(ResourceIds.StringIds.errorMessage)
                          .setPositiveButton(getString(ResourceIds.StringIds.ok),
                            new DialogInterface.OnClickListener()
                            {

                                public void onClick(DialogInterface dialog,
                                  int whichButton)
                                {
                                    dialog.dismiss();
                                }
                            }).create();
                    }

                    errorDialog.show();
                }
                else
                {
                    // Make an ad server request to store the user's email id.
                    if (progressDialog == null)
                    {
                        progressDialog = new ProgressDialog(SignUpActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog
                          .setTitle(ResourceIds.StringIds.progressTitle);
                        progressDialog.setMessage(getString(ResourceIds.StringIds.progressMessage));
                        // The dialog cannot be cancelled while the request is pending, so only the
                        // handler can dismiss it.
                        progressDialog.setCancelable(false);
                    }

                    progressDialog.show();

                    // The network call runs off the main thread, because Android rejects network
                    // I/O on the main thread.
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            boolean signUpSuccess = true;

                            try
                            {
                                /*
                                 * Make an ad server request to log the email id.
                                 */
                                AdApi.instance.submitEMS(email, firstName,
                                  lastName,
                                  getApplicationContext().getPackageName(),
                                  "");
                            }
                            catch (Exception e)
                            {
                                // Any exception counts as failure, including unchecked ones, not
                                // just ApiException.
                                signUpSuccess = false;
                            }

                            if (signUpSuccess)
                            {
                                // The handler was created on the main thread, so the result is
                                // handled there, where dialogs and toasts can be touched.
                                handler.sendEmptyMessage(1);
                            }
                            else
                            {
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }.start();

                    // This event is logged as soon as the thread starts, whatever the request's
                    // outcome.
                    FlurryAgent.onStartSession(SignUpActivity.this, "YOUR_FLURRY_API_KEY");
                    FlurryAgent.logEvent("EmailSignupClick");
                    FlurryAgent.onEndSession(SignUpActivity.this);
                }
            }
        });

        cancelButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View view)
            {
                // Stores the cancellation before control passes to the subclass. The back key does
                // not set this flag.
                PreferenceHelper.setBoolean(getApplicationContext(), "sign_up_canceled", true);
                onSignUpCanceled();
            }
        });

        linkView.setOnClickListener(new OnClickListener()
        {

        	@Override
            public void onClick(View view)
            {
                showPrivacyPolicy();
            }
        });
        
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("EmailSignupShow");
        FlurryAgent.onEndSession(this);
    }

    /**
     * Turns the worker's result codes into UI actions: 1 means success and 2 means failure. Any
     * other code is ignored.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                case 1: // Sign up was successful.
                    progressDialog.dismiss();

                    // The subclass hook runs before the success preference is saved and before the
                    // confirmation dialog appears.
                    onSignUpSuccess();
                    
                    // SAVE IN PREF
                    PreferenceHelper.setBoolean(
                      getApplicationContext(),
                      "has_sign_up_successful", true);
                    
                    // show a success message
                    new AlertDialog.Builder(SignUpActivity.this)
                      .setTitle(ResourceIds.StringIds.successTitle)
                      .setMessage(ResourceIds.StringIds.successMessage)
                      .setPositiveButton(
                        getString(ResourceIds.StringIds.ok),
                        new DialogInterface.OnClickListener()
                        {

                            public void onClick(DialogInterface dialog,
                              int whichButton)
                            {
                                dialog.dismiss();

                                // Once the success dialog is dismissed, the screen leaves through
                                // the same hook as a cancel.
                                onSignUpCanceled();
                            }
                        }).create().show();

                    break;

                case 2: // Sign up failed.
                    progressDialog.dismiss();
                    // On failure the user sees a toast and the screen leaves at once, with no
                    // retry.
                    Toast.makeText(getApplicationContext(), ResourceIds.StringIds.signUpFailed, Toast.LENGTH_LONG).show(); 
                    onSignUpCanceled();

                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the default handling does not run and
        // onSignUpCanceled decides what happens next.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onSignUpCanceled();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean validateEmail(String email)
    {
        Pattern pattern = Pattern
          .compile(
            "^[\\w\\-+]+(\\.[\\w\\-+]+)*@([\\w\\-]+\\.)+[A-Z]{2,}$",
            Pattern.CASE_INSENSITIVE);

        // matches() requires the whole string to fit, so leading or trailing spaces make it fail.
        return pattern.matcher(email).matches();
    }

    // Shows the privacy policy page in a dialog.
    private void showPrivacyPolicy()
    {
        // The dialog is titled with appName and shows the policy page in a WebView. The close
        // button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(appName);
        WebView webView = new WebView(getApplicationContext());
        webView.setBackgroundColor(Color.parseColor("#ffffffff"));
        webView.loadUrl("http://privacy.example/privacy.htm");
        builder.setView(webView);
        builder.setPositiveButton(ResourceIds.StringIds.close, null);
        builder.show();
    }
    
    /**
     * Called from onCreate right after the layout is set. This is the place to set iconResId,
     * appName, showMessage and message.
     */
    public abstract void setupViews();
    
    /**
     * Called on the UI thread after a successful submit, before the success preference and dialog.
     */
    public abstract void onSignUpSuccess();
    
    /**
     * Reached from the cancel button, the back key, a failed submit and the dismissal of the
     * success dialog.
     */
    public abstract void onSignUpCanceled();
}
