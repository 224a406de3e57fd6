/*
 * Plugs into Retrofit as a converter factory that turns String-typed bodies to and from raw text.
 * Responses are read with the charset given at construction, their lines are joined, and backslash
 * escapes are decoded by unescape before the String reaches the caller. String request bodies are
 * sent as text/plain. For any other type both lookups return null, so Retrofit moves on to the
 * next registered factory.
 */
package com.sj4399.mcpetool.data.service.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    /**
     * Content type for every String request body; it carries no charset parameter, so OkHttp picks
     * its default encoding when building the body.
     */
    static final MediaType PLAIN_TEXT = MediaType.parse("text/plain");

    /**
     * Charset name used only when decoding responses; an unknown name makes InputStreamReader
     * throw UnsupportedEncodingException when a response is converted.
     */
    private String charsetName;

    public StringConverterFactory(String charsetName) {
        this.charsetName = charsetName;
    }

    public static StringConverterFactory create(String charsetName) {
        return new StringConverterFactory(charsetName);
    }

    /**
     * Decodes backslash escapes, including four-digit unicode escapes, in the given text.
     */
    private static String unescape(String string) {
        int length = string.length();
        StringBuffer buf = new StringBuffer(length);
        // Index i advances inside the loop body: by one for a plain character, two for a simple
        // escape and six for a unicode escape. An escape at the very end of the input, or a
        // unicode escape with fewer than four following characters, makes charAt throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < length; ) {
            char c = string.charAt(i++);
            if (c != 92) {
                buf.append(c);
            } else {
                char escaped = string.charAt(i++);
                if (escaped == 117) {
                    int numVal = 0;
                    // Folds four hex digits into one value, shifting by four bits per digit; for
                    // example the digits 1, 2, 3, 4 accumulate as 1, 18, 291, 4660. Any character
                    // that is not a hex digit raises IllegalArgumentException.
                    for (int j = 0; j < 4; j++) {
                        c = string.charAt(i++);
                        switch (c) {
                            case 48:
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                numVal = ((numVal << 4) + c) - 48;
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                numVal = ((numVal << 4) + 10) + (c - 65);
                                break;
                            case 97:
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                numVal = ((numVal << 4) + 10) + (c - 97);
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits never exceed 16 bits, so the cast to char loses nothing.
                    buf.append((char) numVal);
                } else {
                    // Four escape letters map to control characters; any other escaped character,
                    // including the escape character itself, is appended unchanged and the
                    // backslash is dropped.
                    if (escaped == 116) {
                        escaped = 9;
                    } else if (escaped == 114) {
                        escaped = 13;
                    } else if (escaped == 110) {
                        escaped = 10;
                    } else if (escaped == 102) {
                        escaped = 12;
                    }
                    buf.append(escaped);
                }
            }
        }
        return buf.toString();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new ResponseConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(PLAIN_TEXT, value);
                }
            };
        }

        return null;
    }

    private final class ResponseConverter implements Converter<ResponseBody, String> {

        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
                // readLine strips line terminators, so a multi-line body is joined into one line
                // with no separators before unescaping.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(value.byteStream(), charsetName));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = bufferedReader.readLine()) != null) {
                    responseStrBuilder.append(inputStr);
                }
                return unescape(responseStrBuilder.toString());
            } finally {
                value.close();
            }
        }
    }
}
