/*
 * Checks EditText input and marks bad fields in place. Each public check sets the field's error
 * text from a string resource when the trimmed text fails, clears the error when it passes, and
 * returns the result, so a form can run every check and combine the booleans.
 */
package com.sysario.clashcompanion.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormValidator {

    public static boolean validateNotEmpty(Context context, EditText editText, int errorResId) {
        boolean isValid = true;
        // Whitespace-only text counts as empty because the text is trimmed first.
        if (editText.getText() == null ||
                TextUtils.isEmpty(editText.getText().toString().trim())) {
            isValid = false;
            editText.setError(context.getString(errorResId));
        } else {
            editText.setError(null);
        }
        return isValid;
    }

    public static boolean validateEmail(Context context, EditText editText, int errorResId) {
        boolean isValid = true;
        // Surrounding spaces are trimmed off before matching, so they do not make an address
        // invalid.
        if (editText.getText() == null ||
                !isValidEmail(editText.getText().toString().trim())) {
            isValid = false;
            editText.setError(context.getString(errorResId));
        } else {
            editText.setError(null);
        }
        return isValid;
    }

    private static boolean isValidEmail(String input) {
        return matchesPattern(input, 200, 5,
                "^[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$");
    }

    /**
     * When a minimum is set, null or empty input returns false first. The length bounds are then
     * checked inclusively before the pattern is compiled and matched against the whole string.
     */
    private static boolean matchesPattern(String input, int maxLength, int minLength, String expression) {
        if (minLength > 0 && (input == null || input.equals(""))) {
            return false;
        }

        // Length must lie between the minimum and maximum.
        if (input.length() < minLength
                || input.length() > maxLength) {
            return false;
        }

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }
}
