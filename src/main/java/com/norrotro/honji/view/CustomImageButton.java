/*
 * An image button that adds no behaviour to its base class. Its one constructor takes the
 * attributes used when it is inflated from a layout.
 */
package com.norrotro.honji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class CustomImageButton extends AppCompatImageButton {

    public CustomImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}
