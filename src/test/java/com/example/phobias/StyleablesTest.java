/*
 * Builds attribute sets with Robolectric and resolves each one against a styleable of the base R
 * class. It then checks the values read from the resulting TypedArray, including the defaults for
 * attributes left out. Each TypedArray is recycled before the variable is reused.
 */
package com.example.phobias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import com.google.android.gms.base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleablesTest {

    @Test
    public void styleablesReadTheirAttributes() {
        Context context = RuntimeEnvironment.getApplication();

        AttributeSet ads = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "unit")
                .build();
        // The styleable array fixes the order of slots, so AdsAttrs_adSize and the other index
        // constants address slots of this TypedArray.
        TypedArray a = context.obtainStyledAttributes(ads, R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        // adSizes was not in the attribute set, so its slot is empty and getString returns null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        a.recycle();

        AttributeSet image = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .build();
        a = context.obtainStyledAttributes(image, R.styleable.LoadingImageView);
        // The enum name adjust_width is stored as its declared integer, which the test expects to
        // be 1; a result of -1 would mean the attribute was not found.
        assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
        // circleCrop is absent, so the default true comes back.
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, true));
        a.recycle();

        AttributeSet button = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "light")
                .addAttribute(R.attr.scopeUris, "@string/app_name")
                .build();
        a = context.obtainStyledAttributes(button, R.styleable.SignInButton);
        // In the same way, icon_only and light resolve to the enum integers 2 and 1.
        assertEquals(2, a.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(1, a.getInt(R.styleable.SignInButton_colorScheme, -1));
        // The reference is resolved, so the string's text is returned rather than the reference
        // itself.
        assertEquals(context.getString(R.string.app_name), a.getString(R.styleable.SignInButton_scopeUris));
        a.recycle();
    }
}
