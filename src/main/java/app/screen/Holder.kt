/*
 * A private constructor prevents outside instantiation, leaving only the empty companion object
 * reachable.
 */
package app.screen

class Holder private constructor() {
    companion object
}
