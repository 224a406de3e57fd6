package com.sj4399.mcpetool.data.source.entities.base;

import java.io.Serializable;

/**
 * Base of the entity POJOs, which are put into Bundles and Intents.
 */
public class BaseEntity implements Serializable {
}
