/*
 * Every section of a filled-in template is built from TemplateText, whose value and three style
 * settings are all strings passed through unparsed. The subtypes only mark which section a piece
 * belongs to; TemplateTop also adds a position. Title and bottom are single pieces, while cover,
 * top and content are lists.
 */
package com.dratavia.wd.model;

import java.util.List;

/**
 * A filled-in message template: cover pictures, title, top lines, content lines and bottom line.
 */
public class StoreTemplateContent {

    /**
     * Uses the base TemplateText directly, unlike the other sections, which each have their own
     * subtype.
     */
    private List<TemplateText> cover;
    private TemplateTitle title;
    private List<TemplateTop> top;
    private List<TemplateContent> content;
    private TemplateBottom bottom;

    public List<TemplateText> getCover() {
        return cover;
    }

    public void setCover(List<TemplateText> cover) {
        this.cover = cover;
    }

    public TemplateTitle getTitle() {
        return title;
    }

    public void setTitle(TemplateTitle title) {
        this.title = title;
    }

    public List<TemplateTop> getTop() {
        return top;
    }

    public void setTop(List<TemplateTop> top) {
        this.top = top;
    }

    public List<TemplateContent> getContent() {
        return content;
    }

    public void setContent(List<TemplateContent> content) {
        this.content = content;
    }

    public TemplateBottom getBottom() {
        return bottom;
    }

    public void setBottom(TemplateBottom bottom) {
        this.bottom = bottom;
    }

    /**
     * All four fields are strings, so a size or weight reaches the renderer exactly as the
     * template wrote it, and a missing style is null rather than a default.
     */
    public static class TemplateText {

        private String value;
        private String fontColor;
        private String fontSize;
        private String fontWeight;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getFontWeight() {
            return fontWeight;
        }

        public void setFontWeight(String fontWeight) {
            this.fontWeight = fontWeight;
        }
    }

    /**
     * Adds no fields to TemplateText; only its type differs, as with TemplateContent and
     * TemplateBottom.
     */
    public static class TemplateTitle extends TemplateText {
    }

    public static class TemplateTop extends TemplateText {

        /**
         * The only field any subtype adds, also text; its values are not checked here.
         */
        private String position;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    public static class TemplateContent extends TemplateText {
    }

    public static class TemplateBottom extends TemplateText {
    }
}
