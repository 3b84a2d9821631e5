// Stand-in for the food site: search result list and a detail page per food (data: foods.json).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

public class FoodSite {
    public static HttpServer start(int port) throws Exception {
        JsonArray foods = JsonParser.parseString(StandIns.data("foods.json")).getAsJsonArray();
        return StandIns.server(port, (x, path, p) -> {
            String k = p.getOrDefault("keyword", "");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            JsonObject detail = null;
            if (path.equals("food/search")) html.append("<ul class=\"food-list\">");
            for (JsonElement e : foods) {
                JsonObject f = e.getAsJsonObject();
                String id = f.get("id").getAsString(), name = f.get("name").getAsString(), kcal = f.get("kcal").getAsString();
                if (path.equals("shiwu/" + id)) detail = f;
                if (path.equals("food/search") && !k.isEmpty() && name.contains(k))
                    html.append("<li><div class=\"img-box\"><a href=\"/shiwu/").append(id).append("\"><img src=\"/img/").append(id)
                            .append(".jpg\"></a></div><div class=\"text-box\"><h4><a title=\"").append(name).append("\">").append(name)
                            .append("</a></h4><p>热量：").append(kcal).append(" 大卡(每100克)</p></div></li>");
            }
            if (path.equals("food/search")) {
                StandIns.send(x, 200, "text/html", html.append("</ul></body></html>").toString());
            } else if (detail != null) {
                String id = detail.get("id").getAsString(), name = detail.get("name").getAsString();
                html.append("<div class=\"widget-food-detail pull-left\"><h2>").append(name).append("</h2><img src=\"/img/").append(id)
                        .append(".jpg\" style=\"width:120px;float:left\"><p>热量：").append(detail.get("kcal").getAsString())
                        .append(" 大卡(每100克)</p><p>分类：").append(detail.get("root").getAsString()).append("</p><p>")
                        .append(detail.get("desc").getAsString()).append("</p><p><a href=\"/food/search?keyword=").append(name)
                        .append("\">相关食物</a></p><p>来源：食物成分表（示例数据）</p></div><div class=\"reply-read\">相关阅读</div></body></html>");
                StandIns.send(x, 200, "text/html", html.toString());
            } else {
                StandIns.send(x, 404, "text/html", "<html><body>404</body></html>");
            }
        });
    }
}
