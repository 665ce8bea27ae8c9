package app.resource;

import app.encode.ResourceWriter;

/**
 * One registration: the writer for resources of resourceClass and its subclasses.
 */
public final class ResourceEntry {
    /**
     * Both fields are final; a different writer means a new entry.
     */
    public final Class<?> resourceClass;
    public final ResourceWriter writer;

    public ResourceEntry(Class<?> resourceClass, ResourceWriter writer) {
        this.resourceClass = resourceClass;
        this.writer = writer;
    }
}
