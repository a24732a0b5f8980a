// Stand-in for Twitter Kit's TwitterLoginButton: a plain Button.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike Twitter Kit's button, a click here starts no login.
 */
public class TwitterLoginButton extends Button {

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
