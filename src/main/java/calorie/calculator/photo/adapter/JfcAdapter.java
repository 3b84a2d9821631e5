/*
 * Binds article rows: the title, and a shortened preview of the content with its HTML tags
 * removed.
 */
package calorie.calculator.photo.adapter;

import calorie.calculator.photo.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weight.loss.goals.R;

import org.jsoup.Jsoup;

public class JfcAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public JfcAdapter() {
        super(R.layout.item_jfc);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_title, item.title);
        // The content is HTML: show the start of its plain text.
        String text = item.content == null ? "" : Jsoup.parse(item.content).text();
        // A 100-character text shows its first 60 characters plus an ellipsis; 60 or fewer show in
        // full; null content shows empty.
        holder.setText(R.id.tv_content, text.length() > 60 ? text.substring(0, 60) + "…" : text);
    }
}
