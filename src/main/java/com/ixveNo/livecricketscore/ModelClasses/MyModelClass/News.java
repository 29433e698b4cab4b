package com.ixveNo.livecricketscore.ModelClasses.MyModelClass;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news stories. The data list stays null when the key is absent.
 */
public class News implements Serializable {
    /**
     * Null, not empty, when the key is absent. Callers must check before iterating.
     */
    private List<NewsData> data;

    public List<NewsData> getData() {
        return data;
    }

    /**
     * One story: id, thumbnail URL, headline, date text and the HTML body (desc, filled only when
     * a single story is fetched).
     */
    public static class NewsData implements Serializable {
        private String id;
        private String thumb;
        private String title;
        private String date;
        /**
         * A list fetch leaves this null, so only a single-story page can rely on it.
         */
        private String desc;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getDesc() {
            return desc;
        }
    }
}
