/*
 * Inflates four layouts through a LayoutInflater built on the Robolectric application context. For
 * each one it checks the root's type, id and child count, and the classes of the views found by
 * id. A missing id or a wrong view class fails the test with a ClassCastException or a failed
 * assertion.
 */
package com.example.phobias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void layoutsInflateWithTheirViews() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with a null parent returns the layout's own root view, so the id and class
        // checks below apply to that root.
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
        assertEquals(R.id.mainlyt, main.getId());
        assertTrue(main instanceof LinearLayout);
        // Counts only direct children, whereas findViewById below also searches nested views.
        assertEquals(6, main.getChildCount());
        assertTrue(main.findViewById(R.id.txImages) instanceof TextView);
        // A non-null drawable shows that the image source was resolved during inflation.
        assertNotNull(((ImageView) main.findViewById(R.id.rateus)).getDrawable());
        assertNotNull(((ImageView) main.findViewById(R.id.share)).getDrawable());
        assertTrue(main.findViewById(R.id.txtsearch) instanceof EditText);
        assertTrue(main.findViewById(R.id.listview_Category) instanceof ListView);
        assertTrue(main.findViewById(R.id.rl_ads) instanceof RelativeLayout);

        ViewGroup item = (ViewGroup) inflater.inflate(R.layout.gridview, null);
        assertEquals(2, item.getChildCount());
        assertTrue(item.findViewById(R.id.txttitle) instanceof TextView);
        assertTrue(item.findViewById(R.id.txtdetail) instanceof TextView);

        View image = inflater.inflate(R.layout.imageview, null);
        // findViewById also matches the root itself, so this holds whether imgdisplay is the root
        // or a child.
        assertTrue(image.findViewById(R.id.imgdisplay) instanceof ImageView);
        View text = inflater.inflate(R.layout.textview, null);
        assertTrue(text.findViewById(R.id.txtdisplay) instanceof TextView);
    }
}
