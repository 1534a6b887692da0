package app.emoji.bean;

/**
 * One emoji handed to the draw listeners (emoji.listener) with the view to draw it in. The
 * listeners read nothing from it themselves.
 */
public class EmojiBean {
}
