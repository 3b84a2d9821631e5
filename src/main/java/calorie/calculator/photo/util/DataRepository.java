/*
 * Parses the article asset on every call and returns new DataModel objects; the database is
 * written only when its table is empty.
 */
package calorie.calculator.photo.util;

import calorie.calculator.photo.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

/** The bundled diet articles (assets/articles.json: [[title, html], ...]); stored once in the DataModel table. */
public class DataRepository {
    public static List<DataModel> getDataList() {
        List<DataModel> list = new ArrayList<>();
        try {
            // A missing asset reads as "", which JSONArray rejects, so it ends in the
            // IllegalStateException below just as broken JSON does.
            JSONArray items = new JSONArray(FileUtil.readFile("articles.json"));
            for (int i = 0; i < items.length(); i++) {
                // Each entry is a two-element array: ["Title", "<p>…</p>"] gives title "Title" and
                // that HTML as content; a shorter entry throws JSONException.
                JSONArray item = items.getJSONArray(i);
                DataModel model = new DataModel();
                model.title = item.getString(0);
                model.content = item.getString(1);
                list.add(model);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("articles.json is broken", e);
        }
        // Seeds the table on the first call only; later calls still return freshly parsed, unsaved
        // objects rather than the stored rows.
        if (LitePal.count(DataModel.class) == 0) {
            LitePal.saveAll(list);
        }
        return list;
    }
}
