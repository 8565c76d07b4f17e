/*
 * Builds a tree with four keys, reads one back and deletes 40, then queries floor and ceiling and
 * prints the tree sideways.
 */
import com.SylaVio.github.datastructures.redblackbst.RedBlackBST;

public class Example {
    public static void main(String[] args) {
        RedBlackBST tree = new RedBlackBST();
        tree.put(20, "twenty");
        tree.put(10, "ten");
        tree.put(30, "thirty");
        tree.put(40, "forty");
        System.out.println("get(30) = " + tree.get(30));
        tree.delete(40);
        System.out.println("floor(25) = " + tree.floor(25));
        int ceiling = tree.ceiling(35);
        // With keys 10, 20 and 30 left, no key is 35 or above, so ceiling returns INVALID_KEY and
        // "none" is printed.
        System.out.println("ceiling(35) = " + (ceiling == RedBlackBST.INVALID_KEY ? "none" : ceiling));
        tree.printTree();
    }
}
