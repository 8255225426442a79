// Stand-in for the consent platform's failure listener (update or form load failed).
package consent;

public interface ConsentFailureListener {
    void onFailure(FormError formError);
}
