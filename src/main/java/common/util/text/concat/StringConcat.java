/*
 * Appends every argument in order to one StringBuilder. A null argument is appended as the text
 * "null".
 */
package common.util.text.concat;

/**
 * Joins strings with no separator.
 */
public class StringConcat {
    public static String concat(String... strArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : strArr) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }
}
