/*
 * A single-method mapping from one JsonNode to another, usable as a lambda.
 */
package nodes;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Builds a JSON node from a given one.
 */
public interface NodeTransformer {
    JsonNode transform(JsonNode node);
}
