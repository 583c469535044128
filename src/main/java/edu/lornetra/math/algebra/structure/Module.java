/*
 * Scales an element of G by a coefficient from R, as a method or as a LeftAction.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.LeftAction;

public interface Module<R,G> {
    G moduleMult(R coef, G element);
    LeftAction<R,G> getModuleAction();
}
