// Stand-in for Play services' shortened blockstore client (BlockstoreClient), handed to a store call and not used.
package s2;

/**
 * A blockstore client, as handed to a store call.
 */
public class b_2 {
}
