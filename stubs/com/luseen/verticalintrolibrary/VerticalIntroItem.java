// Stand-in for the vertical intro library's page description: colours, image, texts and sizes.
package com.luseen.verticalintrolibrary;

public class VerticalIntroItem {
    int backgroundColor, image, titleColor, textColor, titleSize, textSize, canDisplayLink, nextTextColor;
    String title, text;
    OnTextClicked onTextClicked;

    public interface OnTextClicked {
        void onClick();
    }

    public static class Builder {
        private final VerticalIntroItem item = new VerticalIntroItem();

        public Builder backgroundColor(int colorRes) { item.backgroundColor = colorRes; return this; }

        public Builder image(int drawableRes) { item.image = drawableRes; return this; }

        public Builder title(String title) { item.title = title; return this; }

        public Builder text(String text) { item.text = text; return this; }

        public Builder titleColor(int colorRes) { item.titleColor = colorRes; return this; }

        public Builder textColor(int colorRes) { item.textColor = colorRes; return this; }

        public Builder titleSize(int sp) { item.titleSize = sp; return this; }

        public Builder textSize(int sp) { item.textSize = sp; return this; }

        public Builder canDisplayLink(int link) { item.canDisplayLink = link; return this; }

        public Builder nextTextColor(int colorRes) { item.nextTextColor = colorRes; return this; }

        public Builder OnTextClicked(OnTextClicked listener) { item.onTextClicked = listener; return this; }

        public VerticalIntroItem build() { return item; }
    }
}
