package com.solvolia.nudetect.internal;

import java.util.Collection;

public class TextUtils
{
    private TextUtils()
    {
    }

    /**
     * Returns the string representation of an object, or null if the argument is null.
     */
    public static CharSequence stringifyToCharSequence(final Object obj)
    {
        return obj == null ? null : obj instanceof CharSequence ? (CharSequence)obj : obj.toString();
    }

    /**
     * Returns a copy of the provided CharSequence.
     */
    public static String copy(final CharSequence source)
    {
        if ((source instanceof String) || (source == null))
        {
            // Strings are immutable
            return (String)source;
        }
        else
        {
            final int length = source.length();
            final StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length; i++)
            {
                sb.append(source.charAt(i));
            }
            return sb.toString();
        }
    }

    /**
     * Returns the string representation of an object, or null if the argument is null.
     */
    public static String stringify(final Object obj)
    {
        final CharSequence charSequence = stringifyToCharSequence(obj);
        return (charSequence == null) ? null : charSequence.toString();
    }

    /**
     * Concatenates the subset of non-null strings with the provided delimiter.
     */
    public static String concat(final String delimiter, final String... strings)
    {
        final StringBuilder sb = new StringBuilder();
        for (final String string : strings)
        {
            if (string != null)
            {
                if (sb.length() != 0)
                {
                    sb.append(delimiter);
                }
                sb.append(string);
            }
        }
        return sb.toString();
    }

    public static String concat(final String delimiter, final Collection<String> strings)
    {
        return concat(delimiter, strings.toArray(new String[strings.size()]));
    }

    public static boolean isEmpty(final CharSequence data)
    {
        return (data == null) || (data.length() == 0);
    }

    /**
     * Compares two character sequences for equality.
     *
     * @param t1
     *        The first string.
     * @param t2
     *        The second string to be compared against the first.
     * @return True if the strings are the same, or are both null, and false otherwise.
     */
    public static boolean isEqual(final CharSequence t1, final CharSequence t2)
    {
        if ((t1 == null) == (t2 == null))
        {
            if (t1 == null)
            {
                return true;
            }
            if ((t1 instanceof String) && (t2 instanceof String))
            {
                return t1.equals(t2);
            }
            if (t1.length() == t2.length())
            {
                for (int i = t1.length() - 1; i >= 0; --i)
                {
                    if (t1.charAt(i) != t2.charAt(i))
                    {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

}
