package com.ew.intl.util.hutool;

/**
 * 字符串格式化{}形式，纯Java实现
 *
 */
public class StrFormatter {

    /**
     * 格式化字符串<br>
     * 此方法只是简单将占位符 {} 按照顺序替换为参数<br>
     * 如果想输出 {} 使用 \\转义 { 即可，如果想输出 {} 之前的 \ 使用双转义符 \\\\ 即可<br>
     * 例：<br>
     * 通常使用：format("this is {} for {}", "a", "b") =》 this is a for b<br>
     * 转义{}： format("this is \\{} for {}", "a", "b") =》 this is {} for a<br>
     * 转义\： format("this is \\\\{} for {}", "a", "b") =》 this is \a for b<br>
     *
     * @param template 文本模板，被替换的部分用 {} 表示
     * @param args     参数值
     * @return 格式化后的文本
     */
    public static String format(String template, Object... args) {
        // A null or blank template, or an empty argument list, returns the template itself, so
        // null in gives null out.
        if (CharSequenceUtil.isBlank(template) || ArrayUtils.isEmpty(args)) {
            return template;
        }

        // The 50 extra chars are headroom for arguments longer than the placeholders they replace.
        final StringBuilder sb = new StringBuilder(template.length() + 50);

        int handledPosition = 0;
        int delimIndex;// 占位符所在位置
        // Loops over arguments, not placeholders: surplus arguments are ignored and surplus {}
        // stay in the output literally.
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            delimIndex = template.indexOf(CharSequenceUtil.EMPTY_BRACES, handledPosition);
            if (delimIndex == -1) {
                // A template with no placeholder at all is returned unchanged, without copying.
                if (handledPosition == 0) {
                    return template;
                } else { // 字符串模板剩余部分不再包含占位符，加入剩余部分后返回结果
                    sb.append(template, handledPosition, template.length());
                    return sb.toString();
                }
            } else {
                // One backslash before {} escapes it and the same argument moves on to the next
                // placeholder: "a\{}b{}" with "x" gives "a{}bx". Two backslashes keep one
                // backslash and still substitute.
                if (delimIndex > 0 && template.charAt(delimIndex - 1) == CharSequenceUtil.BACKSLASH) {
                    if (delimIndex > 1 && template.charAt(delimIndex - 2) == CharSequenceUtil.BACKSLASH) {
                        // 转义符之前还有一个转义符，占位符依旧有效
                        sb.append(template, handledPosition, delimIndex - 1);
                        sb.append(CharSequenceUtil.convertToString(args[argIndex]));
                        handledPosition = delimIndex + 2;
                    } else {
                        // 占位符被转义
                        argIndex--;
                        sb.append(template, handledPosition, delimIndex - 1);
                        sb.append(CharSequenceUtil.LEFT_BRACE);
                        handledPosition = delimIndex + 1;
                    }
                } else {
                    // 正常占位符
                    sb.append(template, handledPosition, delimIndex);
                    // A null argument is appended as the text "null".
                    sb.append(CharSequenceUtil.convertToString(args[argIndex]));
                    handledPosition = delimIndex + 2;
                }
            }
        }

        // append the characters following the last {} pair.
        // 加入最后一个占位符后所有的字符
        sb.append(template, handledPosition, template.length());

        return sb.toString();
    }

}
