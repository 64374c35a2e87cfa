package life.myre.re.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.kyleduo.switchbutton.SwitchButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

/**
 * The store-code form's layout (the R-coin scan path, which no member job opens) inflates and holds
 * each view its binding looks up, of the bound type.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLayoutsTest {

    private static View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    private static void check(View root, Object... idsAndTypes) {
        assertNotNull(root.findViewById(R.id.container_main));
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            View view = root.findViewById((Integer) idsAndTypes[i]);
            assertNotNull(root.getResources().getResourceEntryName((Integer) idsAndTypes[i]), view);
            assertTrue(view.getClass().getName(), ((Class<?>) idsAndTypes[i + 1]).isInstance(view));
        }
    }

    @Test
    public void formDataGet() {
        check(inflate(R.layout.lay_form_data_get), R.id.scanner, DecoratedBarcodeView.class,
                R.id.blockKeyStoreSn, RelativeLayout.class, R.id.btnCamera, TextView.class,
                R.id.btnStoreSn, TextView.class, R.id.edtStoreSn, EditText.class, R.id.btnBack, View.class,
                R.id.btnSubmitStoreSn, View.class);
    }
}
