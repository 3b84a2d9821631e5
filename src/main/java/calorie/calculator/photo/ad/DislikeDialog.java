/*
 * Supplies the SDK with a custom dislike dialog built from an ad's DislikeInfo. The constructor
 * flattens the nested filter-word tree into one list, and FilterWordAdapter shows that list in the
 * layout's TTDislikeListView. Tapping a row closes the dialog and passes the chosen word to the
 * FilterWordListener set by AdManager, which clears the ad's container.
 */
package calorie.calculator.photo.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.weight.loss.goals.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord>filterWords;
    final PersonalizationPrompt personalizationPrompt;

    /**
     * info must not be null, because its filter words and prompt are read right away.
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo info) {
        super(context);
        dislikeInfo = info;
        filterWords = flattenFilterWords(info.getFilterWords());
        personalizationPrompt = info.getPersonalizationPrompt();
    }

    /**
     * Keeps only leaf words. For example, [A, B with options C and D] becomes [A, C, D], and B
     * itself is dropped. A null list gives an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> flat = new ArrayList<FilterWord>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    flat.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flat.add(filterWord);
                }
            }
        }
        return flat;
    }

    private FilterWordListener filterWordListener;

    public void setFilterWordListener(FilterWordListener listener) {
        this.filterWordListener = listener;
    }

    public void setPersonalizationListener(PersonalizationListener listener) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * Names the list view that the SDK base class looks up in the layout.
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        FilterWordAdapter adapter = new FilterWordAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, even when no listener is set.
                dismiss();
                if(filterWordListener != null) {
                    FilterWord data;
                    // If the item cannot be read, the listener gets null instead of an exception,
                    // so handlers must accept a null word.
                    try {
                        data = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                        data = null;
                    }
                    filterWordListener.onFilterWordSelected(data);
                }
            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new centered black TextView with 40 px padding for each row and does not reuse
         * convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView view = new TextView(getContext());
            view.setPadding(40, 40, 40, 40);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            // Shows the word's name.
            view.setText(filterWord.getName());
            return view;
        }
    }

    public interface FilterWordListener{
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface PersonalizationListener{
    }
}
