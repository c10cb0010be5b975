/*
 * Names four high-availability roles and derives the current one from the first line of a fixed
 * role file on disk. getCurrentState rereads the file on every call and caches nothing. It falls
 * back to stand-alone whenever the role cannot be read or recognized.
 */
package com.nokia.nrct.tapi.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum NrctHaState {
    HA_STATE_ACTIVE,
    HA_STATE_STANDBY,
    HA_STATE_HOT_STANDBY,
    HA_STATE_STAND_ALONE,
    ;
    
    private static final Logger logger = LoggerFactory.getLogger(NrctHaState.class.getName());
    
    
    /**
     * Get current HA role.
     */
    public static NrctHaState getCurrentState() {
        Path lPath = Paths.get("/nfmt/data/HA/HaRole.cfg");
        // Stand-alone is the result when the file is absent, not a readable regular file, empty,
        // holds an unknown word, or fails to read.
        NrctHaState lHaState = HA_STATE_STAND_ALONE;

        if (Files.isRegularFile(lPath) && Files.isReadable(lPath)) {
            try (
                BufferedReader lReader = Files.newBufferedReader(lPath);
            ) {
                // Take the first line.
                String lLine = lReader.readLine();
                if (lLine != null) {
                    // Trimming and upper-casing with a fixed English locale make " active " match
                    // ACTIVE whatever the platform's default locale is.
                    lLine = lLine.trim().toUpperCase(Locale.ENGLISH); // normalize
                    switch (lLine) {
                    case "ACTIVE":
                        lHaState = HA_STATE_ACTIVE;
                        break;
                    case "STANDBY":
                        lHaState = HA_STATE_STANDBY;
                        break;   
                    // Only the joined spelling matches; HOT_STANDBY falls to the default.
                    case "HOTSTANDBY":
                        lHaState = HA_STATE_HOT_STANDBY;
                        break;                      
                    default:
                        lHaState = HA_STATE_STAND_ALONE;
                    }
                }
            }
            catch (IOException e) {
                // Failures are only logged at info level and the stand-alone default is kept, so
                // callers never see an exception.
                if (logger.isInfoEnabled()) {
                    logger.info("IOException: ", e);
                }
            }
            catch (Exception e) {
                if (logger.isInfoEnabled()) {
                    logger.info("Exception: ", e);
                }
            }            
        }
        
        return lHaState;
    }
}
