/*
 * Walks each nested type class of four R classes by reflection, skipping styleable. It checks that
 * each static id maps back through Resources to the same type name and entry name, then loads the
 * value according to its type in readValue. The total number of checked fields is pinned, and a
 * few dimen values are checked numerically.
 */
package com.example.phobias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private static final Class<?>[] TABLES = {
        android.support.v4.R.class,
        com.google.android.gms.ads.R.class,
        com.google.android.gms.ads.impl.R.class,
        com.google.android.gms.base.R.class,
    };

    @Test
    public void everyIdResolvesToItsTypeNameAndValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        int checked = 0;
        for (Class<?> table : TABLES) {
            for (Class<?> type : table.getClasses()) {
                String typeName = type.getSimpleName();
                // styleable fields hold attribute arrays and indexes rather than resource ids, so
                // they cannot be resolved by id.
                if (typeName.equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        continue; // the host adds instance fields to the classes it loads
                    }
                    // Passing null works only because the field is static, and getInt throws for
                    // fields that are not int.
                    int id = field.getInt(null);
                    // R field names turn the dots in style names into underscores, so the entry
                    // name is rebuilt; for example, field Base_Theme is compared with Base.Theme.
                    String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
                    String where = table.getName() + "." + typeName + "." + field.getName();
                    assertEquals(where, typeName, res.getResourceTypeName(id));
                    assertEquals(where, name, res.getResourceEntryName(id));
                    readValue(context, typeName, id, where);
                    checked++;
                }
            }
        }
        // The total is exact, so adding or removing any resource in these tables fails here until
        // the count is updated.
        assertEquals(4 * 1063, checked);

        float dp = res.getDisplayMetrics().density;
        // getDimension returns pixels, and dividing by density gives back the dp value, so the
        // check does not depend on the simulated screen density.
        assertEquals(325f, res.getDimension(com.google.android.gms.base.R.dimen.threetwofive) / dp, 0.01f);
        assertEquals(0.5f, res.getDimension(com.google.android.gms.base.R.dimen.pointfive) / dp, 0.01f);
        assertEquals(-30f, res.getDimension(com.google.android.gms.base.R.dimen.minus_threezero) / dp, 0.01f);
        // These two are read with getFloat, which needs the float type that readValue asserts for
        // alpha and Degrees entries.
        assertEquals(0.5f, res.getFloat(com.google.android.gms.base.R.dimen.disabled_alpha_material_dark), 0f);
        assertEquals(180f, res.getFloat(com.google.android.gms.base.R.dimen.menuFromDegrees), 0f);
    }

    private static void readValue(Context context, String type, int id, String where) throws Exception {
        Resources res = context.getResources();
        switch (type) {
            case "string":
                assertFalse(where, res.getString(id).isEmpty());
                break;
            case "dimen":
                // alphas and angles are plain numbers, the rest are sizes
                TypedValue value = new TypedValue();
                res.getValue(id, value, true);
                // Matched against the full path, so disabled_alpha_material_dark gives TYPE_FLOAT
                // while threetwofive gives TYPE_DIMENSION.
                boolean number = where.contains("alpha") || where.endsWith("Degrees");
                assertEquals(where, number ? TypedValue.TYPE_FLOAT : TypedValue.TYPE_DIMENSION, value.type);
                break;
            case "color":
                // There is no assertion here; completing the lookup without an exception is the
                // check.
                res.getColor(id, null);
                break;
            case "drawable":
                assertNotNull(where, res.getDrawable(id, null));
                break;
            case "integer":
                res.getInteger(id);
                break;
            case "layout":
            case "xml":
                try (XmlResourceParser parser = type.equals("xml") ? res.getXml(id) : res.getLayout(id)) {
                    // Reading up to the first start tag proves the file opens and has a root
                    // element, and try-with-resources closes the parser either way.
                    while (parser.next() != XmlPullParser.START_TAG) {
                        // skip to the root element
                    }
                }
                break;
            case "style":
                assertNotNull(where, new ContextThemeWrapper(context, id).getTheme());
                break;
            // Any other type gets only the type and name checks made by the caller.
            default:
                break;
        }
    }
}
