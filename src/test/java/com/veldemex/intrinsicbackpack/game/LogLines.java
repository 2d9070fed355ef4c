/*
 * A JUnit extension that gathers every log line written during a test into a list. Before each
 * test it starts an appender and adds it to the root logger; after each test it removes and stops
 * it. Tests search the list with fragment matches. Each line joins level, logger name and message,
 * so one fragment can pick out a level or a logger.
 */
package com.veldemex.intrinsicbackpack.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** Collects every log line ("LEVEL logger: message") written while a test runs. */
public final class LogLines implements BeforeEachCallback, AfterEachCallback {

    private final List<String> lines = new ArrayList<>();
    /**
     * A random name keeps each instance's appender distinct, since removal goes by name. The null
     * filter and layout leave events unfiltered and unformatted, and the message is formatted by
     * hand below.
     */
    private final AbstractAppender appender = new AbstractAppender("test-" + UUID.randomUUID(), null, null, true,
            Property.EMPTY_ARRAY) {
        @Override
        public void append(LogEvent event) {
            // Events may arrive on threads other than the test's, so every read and write of the
            // list holds its lock.
            synchronized (lines) {
                lines.add(event.getLevel() + " " + event.getLoggerName() + ": "
                        + event.getMessage().getFormattedMessage());
            }
        }
    };

    @Override
    public void beforeEach(ExtensionContext context) {
        appender.start();
        root().addAppender(appender, null, null);
    }

    @Override
    public void afterEach(ExtensionContext context) {
        root().removeAppender(appender.getName());
        appender.stop();
    }

    private static org.apache.logging.log4j.core.config.LoggerConfig root() {
        return ((LoggerContext) LogManager.getContext(false)).getConfiguration().getRootLogger();
    }

    /** The lines so far that contain every fragment. */
    public List<String> with(String... fragments) {
        // A fresh list is returned, so the caller can iterate it while logging goes on. With no
        // fragments, every line matches.
        List<String> found = new ArrayList<>();
        synchronized (lines) {
            for (String line : lines) {
                boolean all = true;
                for (String fragment : fragments) {
                    all &= line.contains(fragment);
                }
                if (all) {
                    found.add(line);
                }
            }
        }
        return found;
    }

    /** Forgets the lines so far. */
    void clear() {
        synchronized (lines) {
            lines.clear();
        }
    }
}
