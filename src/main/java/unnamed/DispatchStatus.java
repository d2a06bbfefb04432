/*
 * The four dispatch states: UseZabKab, Waiting, Accepted and Error.
 */
package unnamed;

public enum DispatchStatus {
    UseZabKab,
    Waiting,
    Accepted,
    Error
}
