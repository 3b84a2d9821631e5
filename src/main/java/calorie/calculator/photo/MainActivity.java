/*
 * Builds the main screen: initViews registers all five tab fragments in one transaction and wires
 * each bar entry to select. select runs a second transaction that shows one fragment, hides the
 * rest and recolours the labels. TABS and fragments are matched by index, so both arrays must keep
 * the same order and length.
 */
package calorie.calculator.photo;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import calorie.calculator.photo.activty.RecognitionPhotographActivity;
import calorie.calculator.photo.base.BaseActivity;
import calorie.calculator.photo.fragment.HomeFrament;
import calorie.calculator.photo.fragment.SettingFragment;
import calorie.calculator.photo.fragment.Tab2Frament;
import calorie.calculator.photo.fragment.Tab3Frament;
import calorie.calculator.photo.fragment.Tab4Fragment;

import com.weight.loss.goals.R;

/**
 * Five tabs in a bottom bar, each showing one fragment (all added once, then shown or hidden),
 * and the camera entry in the middle of the bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here belongs to index i of fragments and to the fragment tag "tab" + i.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_kll, R.id.tab_article, R.id.tab_quote, R.id.tab_me};
    /**
     * Fresh instances; on recreation an entry is replaced by the fragment manager's copy, so the
     * array points at the fragments that are actually attached.
     */
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new Tab3Frament(), new Tab4Fragment(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // After a recreation the fragment manager already holds the fragments.
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                ft.add(R.id.fl_main, fragments[i], "tab" + i);
            }
            // Effectively final copy of i for the lambda.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        // select commits its own transaction after this one, and commits run in order, so show and
        // hide reach fragments already added.
        ft.commit();
        // Tab 0 is selected on every start, including after recreation.
        select(0);
        findViewById(R.id.tv_camera).setOnClickListener(v -> startActivity(new Intent(this, RecognitionPhotographActivity.class)));
    }

    private void select(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
            ((TextView) findViewById(TABS[i])).setTextColor(i == index ? 0xFF4CAF50 : 0xFF999999);
        }
        ft.commit();
    }
}
