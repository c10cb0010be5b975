/*
 * Converts an object to another type by writing it with a given Jackson mapper into a temporary
 * JSON file, then reading that file back as the target type. Any filtering or renaming set up on
 * the mapper applies to both the write and the read. The Class overload builds a JavaType and
 * passes it to the JavaType version. I/O failures surface as an unchecked RuntimeException.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomSquigglyUtils {

    private static final Logger log = LoggerFactory.getLogger(CustomSquigglyUtils.class);

    /***
        Logic is, write the object to temp file then read again to parse
    */
    public static<T> T customObjectify(ObjectMapper mapper, Object source, JavaType targetType) {
        try {
            File tempFile = File.createTempFile("tempJson", ".json");
            log.debug("CustomSquigglyUtil tempFile path : {}", tempFile.getAbsolutePath());
            // This is a fallback. If writing throws before the read block, the explicit delete
            // below never runs and the file stays until the JVM exits.
            tempFile.deleteOnExit();

            try (FileOutputStream fos = new FileOutputStream(tempFile);
                JsonGenerator jsonGenerator = mapper.getFactory().createGenerator(fos)) {
                mapper.writeValue(jsonGenerator, source);
                // Flushing before the generator closes puts the whole document on disk before the
                // file is reopened for reading.
                jsonGenerator.flush();
            }

            try (FileInputStream fis = new FileInputStream(tempFile);
                 JsonParser jsonParser = mapper.getFactory().createParser(fis)) {
                return mapper.readValue(jsonParser, targetType);
            } finally {
                // Runs whether reading succeeds or throws. A failed delete is only logged, not
                // raised.
                if (tempFile.exists()) {
                    if (!tempFile.delete()) {
                        log.error("Failed to delete temporary file: {} ", tempFile.getAbsolutePath());
                    }
                }
            }
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no throws clause, and keeps the
            // original as the cause.
            throw new RuntimeException(e);
        }
    }

    public static<T> T customObjectify(ObjectMapper mapper, Object source, Class<T> targetType) {
        JavaType targetJavaType = mapper.getTypeFactory().constructType(targetType);
        return customObjectify(mapper, source, targetJavaType);
    }
}
