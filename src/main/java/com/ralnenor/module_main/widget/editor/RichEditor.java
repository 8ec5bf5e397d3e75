/*
 * Every change to the document goes through setHtml, either directly or through append and the
 * insert methods. setHtml pushes the old HTML onto history, rebuilds and reloads the whole page
 * with render, and reports images whose source does not start with http. Keyboard input arrives
 * through the InputConnection and edits the same string from its end. undo and redo swap values
 * between history and undone without passing through setHtml. Answers for the page's bridge are
 * made by callBridge, which calls the object registered as android by reflection.
 */
package com.ralnenor.module_main.widget.editor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import com.ralnenor.module_main.model.HotTopicModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The article body editor: a WebView showing an editable page. The document is kept here as HTML
 * (what getHtml returns and what inserts change); formatting commands go to the page as
 * execCommand calls. Answers that the page script gives to the "android" bridge (content, topic
 * ids, count) are worked out from the HTML and handed to that bridge the same way.
 */
public class RichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, JUSTIFYLEFT, JUSTIFYCENTER, JUSTIFYRIGHT, JUSTIFYFULL,
        ORDEREDLIST, UNORDEREDLIST
    }

    public interface ContentGetListener {
        void onContentGet(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnImgChangeListener {
        void onImgChange(List<String> urls);
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    /**
     * Captures a topic span's id in the form insertTalk writes it: single quotes, with the class
     * before the id.
     */
    private static final Pattern TOPIC = Pattern.compile("class='topicid'[^>]*?id='([^']*)'");
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]*)\"");

    private String html = "";
    private String placeholder = "";
    private int fontSize = 16;
    private int fontColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private boolean inputEnabled = true;
    private final List<Type> decorations = new ArrayList<>();
    /**
     * Values stepped back by undo, newest last; any change made through setHtml empties it.
     */
    private final List<String> undone = new ArrayList<>();
    /**
     * Earlier values of html, newest last; one entry is added each time setHtml changes the value.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * Every object given to addJavascriptInterface, by name; callBridge looks only at the one
     * named android.
     */
    private final Map<String, Object> bridges = new HashMap<>();
    private OnDecorationStateListener decorationListener;
    private OnImgChangeListener imgChangeListener;
    private ImageClickListener imageClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript is switched on before the first render so the evaluateJavascript calls of
        // exec and the colour setters run in the page.
        getSettings().setJavaScriptEnabled(true);
        render();
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return inputEnabled;
    }

    /**
     * The keyboard types into the editable body at its caret (kept at the end); the page then tells the
     * bridge the count and that the content changed (onSaveContent), as it does on input.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Typed text is HTML-escaped before it joins the markup: "a<b" becomes "a&lt;b".
                append(TextUtils.htmlEncode(text.toString()));
                getEditCount();
                callBridge("onSaveContent");
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Removes beforeLength units from the end through deleteLast; the caret is kept at
                // the end, so afterLength has nothing to remove.
                deleteLast(beforeLength);
                getEditCount();
                callBridge("onSaveContent");
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Delete is handled here on key down only, and both its down and up events return
                // true, so the base connection never sees them.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) deleteSurroundingText(1, 0);
                    return true;
                }
                return super.sendKeyEvent(event);
            }
        };
    }

    /**
     * Each step removes one unit from the end: a character entity, a whole tag or one character.
     * So "ab&lt;" becomes "ab", "x<br>" becomes "x" and "abc" becomes "ab". "a&amp;b;" loses only
     * the final ";" because an earlier ";" follows its last &. setHtml runs once at the end, so
     * one delete makes one history entry.
     */
    private void deleteLast(int count) {
        String text = html;
        for (int i = 0; i < count && !text.isEmpty(); i++) {
            int amp = text.lastIndexOf('&');
            int lt = text.lastIndexOf('<');
            if (text.endsWith(";") && amp >= 0 && text.indexOf(';', amp) == text.length() - 1) text = text.substring(0, amp);
            else if (text.endsWith(">") && lt >= 0) text = text.substring(0, lt);
            else text = text.substring(0, text.length() - 1);
        }
        setHtml(text);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        String value = contents == null ? "" : contents;
        // Only a real change is recorded: setting the same HTML again adds no history and keeps
        // redo possible, though the page is still reloaded.
        if (!value.equals(html)) {
            history.add(html);
            undone.clear();
        }
        html = value;
        render();
        // Collects image sources that do not start with http, in document order, such as a file
        // path. The listener hears nothing when there are none.
        List<String> local = new ArrayList<>();
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            if (!m.group(1).startsWith("http")) local.add(m.group(1));
        }
        if (!local.isEmpty() && imgChangeListener != null) imgChangeListener.onImgChange(local);
    }

    /** The number of characters of text in the body, also told to the bridge's countTextSize. */
    public int getEditCount() {
        // Counts the text left after RichUtils strips tags, turns &nbsp; and &amp; and trims:
        // "<p>a&amp;b</p>" counts 3.
        int count = RichUtils.returnOnlyText(html).length();
        callBridge("countTextSize", count);
        return count;
    }

    public void getClearContent(ContentGetListener listener) {
        // Markup with no text, image or video, such as "<p> </p>", is handed over as an empty
        // string; anything else goes over as the raw HTML.
        listener.onContentGet(RichUtils.isEmpty(html) ? "" : html);
    }

    /** Tells the bridge's onGetTopicSize the comma-joined ids of the topics in the body. */
    public void getTopicSize(boolean isNext, boolean isAutoDraft) {
        List<String> ids = new ArrayList<>();
        Matcher m = TOPIC.matcher(html);
        while (m.find()) ids.add(m.group(1));
        // With no topics the ids are an empty string; the two flags go to the bridge unchanged.
        callBridge("onGetTopicSize", String.join(",", ids), isNext, isAutoDraft);
    }

    /**
     * Calls the first public method of the android bridge that has this name and as many
     * parameters as arguments; reflection unboxes values such as the int count. With no bridge
     * nothing happens, and a ReflectiveOperationException from the call is dropped.
     */
    private void callBridge(String method, Object... args) {
        Object bridge = bridges.get("android");
        if (bridge == null) return;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                try {
                    m.invoke(bridge, args);
                } catch (ReflectiveOperationException ignored) {
                }
                return;
            }
        }
    }

    private void render() {
        // The colours lose their alpha byte. Black on white at the default 16 px gives
        // "body{font-size:16px;color:#000000;background:#FFFFFF;}", and Locale.US keeps the digits
        // ASCII.
        String css = String.format(Locale.US, "body{font-size:%dpx;color:#%06X;background:#%06X;}",
                fontSize, fontColor & 0xFFFFFF, backgroundColor & 0xFFFFFF);
        // The whole page is rebuilt from the fields each time, so every setter and every edit
        // reloads it; contenteditable follows inputEnabled.
        String page = "<html><head><style>" + css + "</style></head><body contenteditable=\""
                + inputEnabled + "\" placeholder=\"" + placeholder + "\">" + html + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    private void append(String markup) {
        // Goes through setHtml, so every insert is recorded in history and reports local images.
        setHtml(html + markup);
    }

    private void exec(String command, Type type) {
        // Only kinds with a Type toggle. Calling setBold twice adds and then removes BOLD, and the
        // listener gets a copy of the list each time. Indent and outdent pass null and change
        // nothing here.
        if (type != null) {
            if (decorations.contains(type)) decorations.remove(type); else decorations.add(type);
            if (decorationListener != null) decorationListener.onStateChangeListener(html, new ArrayList<>(decorations));
        }
        evaluateJavascript("document.execCommand('" + command + "', false, null);", null);
    }

    public void insertImage(String url, String alt) {
        append("<img src=\"" + url + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\" width=\"100%\"><br>");
    }

    public void insertVideo(String url, String width, String cover) {
        append("<video src=\"" + TextUtils.htmlEncode(url) + "\" poster=\"" + cover + "\" width=\"" + width
                + "\" controls controlsList=\"nodownload\"></video><br>");
    }

    public void insertLink(String href, String title) {
        append("<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(title) + "</a>");
    }

    public void insertTalk(HotTopicModel talk) {
        // The span is not editable and carries the id in single quotes after class='topicid', the
        // form that TOPIC and getTopicSize read back.
        append("&nbsp;<span class='topicid' contenteditable='false' id='" + talk.getId()
                + "' style=\"color:rgba(22, 135, 217, 1);\" onclick=clickTopic(" + talk.getId() + ")>"
                + TextUtils.htmlEncode(String.valueOf(talk.getTopicTitle())) + "</span>&nbsp;");
    }

    public void insertHtml(String markup) {
        append(markup);
    }

    public void insertHr() {
        append("<hr>");
    }

    /** Puts url in place of the index-th image whose source is not yet on the web. */
    public void pasteImgReplace(String url, int index) {
        // index counts only images whose source does not start with http: with images [http,
        // local, local], index 1 replaces the third. Only the src text inside the match changes,
        // and an index past the last local image changes nothing.
        Matcher m = IMG.matcher(html);
        int i = 0;
        while (m.find()) {
            if (m.group(1).startsWith("http")) continue;
            if (i++ == index) {
                setHtml(html.substring(0, m.start(1)) + url + html.substring(m.end(1)));
                return;
            }
        }
    }

    public void undo() {
        if (history.isEmpty()) return;
        // The current value goes to undone and the newest history entry becomes html. No history
        // entry is added and no image report is made.
        undone.add(html);
        html = history.remove(history.size() - 1);
        render();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        // Mirrors undo. With html "", setHtml("a") and then undo leave undone as ["a"]; redo moves
        // "" back to history and shows "a".
        history.add(html);
        html = undone.remove(undone.size() - 1);
        render();
    }

    public void setBold() { exec("bold", Type.BOLD); }
    public void setItalic() { exec("italic", Type.ITALIC); }
    public void setUnderline() { exec("underline", Type.UNDERLINE); }
    public void setStrikeThrough() { exec("strikeThrough", Type.STRIKETHROUGH); }
    public void setAlignLeft() { exec("justifyLeft", Type.JUSTIFYLEFT); }
    public void setAlignCenter() { exec("justifyCenter", Type.JUSTIFYCENTER); }
    public void setAlignRight() { exec("justifyRight", Type.JUSTIFYRIGHT); }
    public void setAlignFull() { exec("justifyFull", Type.JUSTIFYFULL); }
    public void setBullets() { exec("insertUnorderedList", Type.UNORDEREDLIST); }
    public void setNumbers() { exec("insertOrderedList", Type.ORDEREDLIST); }
    public void setIndent() { exec("indent", null); }
    public void setOutdent() { exec("outdent", null); }

    public void setTextColor(int color) {
        evaluateJavascript(String.format(Locale.US, "document.execCommand('foreColor', false, '#%06X');", color & 0xFFFFFF), null);
    }

    public void setTextBackgroundColor(int color) {
        evaluateJavascript(String.format(Locale.US, "document.execCommand('hiliteColor', false, '#%06X');", color & 0xFFFFFF), null);
    }

    public void setEditorFontSize(int px) { fontSize = px; render(); }
    public void setEditorFontColor(int color) { fontColor = color; render(); }
    public void setEditorBackgroundColor(int color) { backgroundColor = color; super.setBackgroundColor(color); render(); }
    public void setPlaceholder(String text) { placeholder = text; render(); }
    public void setInputEnabled(boolean enabled) { inputEnabled = enabled; render(); }

    public void focusEditor() {
        requestFocus();
    }

    public void scrollToBottom() {
        // Content height is in CSS pixels, so it is scaled to view pixels before the view's height
        // is taken off. Height 500 at scale 2 in a 400 px view scrolls to 600; shorter content
        // stays at 0.
        scrollTo(0, Math.max(0, (int) (getContentHeight() * getScale()) - getHeight()));
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) { decorationListener = listener; }
    public void setOnImgChangeListener(OnImgChangeListener listener) { imgChangeListener = listener; }
    public void setImageClickListener(ImageClickListener listener) { imageClickListener = listener; }
}
