/*
 * Binds classifier guesses: the keyword, the score and the root text, each into its own TextView.
 */
package calorie.calculator.photo.adapter;

import calorie.calculator.photo.entity.RecognitionResultItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

public class RecognitionResultAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecognitionResultAdapter() {
        super(R.layout.item_recognition_result);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecognitionResultItem item) {
        holder.setText(R.id.tv_keyword, item.getKeyword());
        // The score is a fraction shown as a percent with one decimal, e.g. 0.8734 gives "87.3%";
        // the decimal mark follows the default locale.
        holder.setText(R.id.tv_score, String.format("%.1f%%", item.getScore() * 100));
        holder.setText(R.id.tv_root, item.getRoot());
    }
}
