package com.sj4399.mcpetool.events;

/**
 * Posted after a submission was uploaded; carries nothing but its type.
 */
public class SubmissionSuccessEvent {
}
