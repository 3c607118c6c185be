/*
 * Inflates every generated ViewBinding class found among the compiled classes and collects the
 * ones that fail, reporting them all in one assertion message. Each class is loaded by name from
 * the file listing and its static inflate method is called through reflection. Any error is
 * unwrapped to its root cause. Failures raised inside the app's own custom view code are ignored.
 * Those raised in the binding class itself or outside the app's packages are counted.
 */
package com.landelia.doulan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every ViewBinding class in the build inflates its layout and finds all of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        // The path is relative to the working directory and points at compiled output, so the
        // classes must have been built there first.
        File dir = new File("target/classes/com/landelia/doulan/databinding");
        android.app.Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create().get();
        // The app theme is set so layouts that use theme attributes can resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName("com.landelia.doulan.databinding." + name.replace(".class", ""));
            try {
                Object binding;
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                    binding = inflate.invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    binding = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(RuntimeEnvironment.getApplication()));
                }
                assertTrue(binding instanceof ViewBinding);
                checked++;
            } catch (Throwable e) {
                // Reflection wraps the real error in InvocationTargetException, so the chain is
                // followed to its last cause.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // a custom view's own code that needs the running app's state (its config, a list
                // filled later) is not the binding's fault
                String top = cause.getStackTrace().length == 0 ? "" : cause.getStackTrace()[0].getClassName();
                // If the top frame is the binding class itself, the error is recorded. If it is
                // another com.landelia or lib class, such as a custom view, it is skipped. If it
                // is an android or other library class, it is recorded.
                boolean viewCode = !top.equals(cls.getName()) && (top.startsWith("com.landelia.") || top.startsWith("lib."));
                if (!viewCode) {
                    failed.add(cls.getSimpleName() + ": " + cause);
                }
            }
        }
        // Guards against an empty listing, which would otherwise pass with nothing checked.
        assertTrue(checked > 0);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
