/*
 * Lists the four outcome states kept for a redirect.
 */
package unnamed;

public enum RedirectState
{
    None, 
    Cancelled, 
    Redirected, 
    RedirectCancelled;
}
