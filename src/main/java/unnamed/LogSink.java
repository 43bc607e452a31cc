package unnamed;

import annotations.Nullable2;

/**
 * Interface for writing log text.
 */
public interface LogSink extends ActionPanel2
{
    /** Write a message. */
    @Override
    void logMessage(@Nullable2 String message);
    
}
