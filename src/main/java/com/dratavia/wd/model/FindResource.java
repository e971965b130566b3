package com.dratavia.wd.model;

/**
 * One discovery article: a product article's fields and the list page's flags, all three set on
 * the top article.
 */
public class FindResource extends ProductArticle {

    private boolean is_recommend;
    private boolean is_top;
    private boolean is_show_view;

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean isIs_show_view() {
        return is_show_view;
    }

    public void setIs_show_view(boolean is_show_view) {
        this.is_show_view = is_show_view;
    }
}
