/*
 * Stores int keys mapped to Object values in a left-leaning red-black tree, keeping each
 * root-to-null path at the same count of black links. Insert and delete recurse down from root and
 * restore shape with rotations and color flips, via balance, on the way back up. Deletions also
 * reshape the path on the way down so that the node removed is never a lone black node. Each
 * public entry then sets root black. The size field changes only at the recursion's base cases,
 * where a node is created or dropped.
 */
package com.SylaVio.github.datastructures.redblackbst;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * Left-leaning red-black binary search tree with int keys and Object values.
 */
public class RedBlackBST implements ITree {

    /**
     * The invalid key that floor and ceiling return when the tree holds no such key.
     */
    public static final int INVALID_KEY = Integer.MIN_VALUE;

    /**
     * A node's color is the color of the link from its parent; new nodes start red so an insertion
     * never changes black height.
     */
    private static final boolean RED = true;
    private static final boolean BLACK = false;

    private Node root;
    private int size;

    private static class Node {
        int key;
        Object val;
        Node left, right;
        boolean color = RED;

        Node(int key, Object val) {
            this.key = key;
            this.val = val;
        }
    }

    @Override
    public void put(int key, Object val) {
        root = put(root, key, val);
        // balance may leave root red after a flip; making it black adds one black link to every
        // path alike.
        root.color = BLACK;
    }

    private Node put(Node h, int key, Object val) {
        // Only a new key reaches null and increments size; an equal key just replaces the value.
        if (h == null) {
            size++;
            return new Node(key, val);
        }
        if (key < h.key) h.left = put(h.left, key, val);
        else if (key > h.key) h.right = put(h.right, key, val);
        else h.val = val;
        // Each node on the search path is rebalanced while unwinding, so fixes travel up toward
        // root.
        return balance(h);
    }

    @Override
    public Object get(int key) {
        Node h = node(key);
        return h == null ? null : h.val;
    }

    private Node node(int key) {
        Node h = root;
        while (h != null && h.key != key) h = key < h.key ? h.left : h.right;
        return h;
    }

    @Override
    public void deleteMin() {
        if (root != null) deleteFromRoot(this::deleteMin);
    }

    @Override
    public void deleteMax() {
        if (root != null) deleteFromRoot(this::deleteMax);
    }

    @Override
    public void delete(int key) {
        // The recursive delete expects to find the key, so an absent key is rejected first and
        // size is untouched.
        if (node(key) != null) deleteFromRoot(h -> delete(h, key));
    }

    private void deleteFromRoot(UnaryOperator<Node> deletion) {
        // With both children black, root is made red so the move-red steps have a red link to push
        // down; it is reset after.
        if (!isRed(root.left) && !isRed(root.right)) root.color = RED;
        root = deletion.apply(root);
        if (root != null) root.color = BLACK;
    }

    private Node deleteMin(Node h) {
        if (h.left == null) {
            size--;
            return null;
        }
        // Ensures the next left step lands on a red node or one with a red left child, so removing
        // the minimum never shortens a black path.
        if (!isRed(h.left) && !isRed(h.left.left)) h = moveRedLeft(h);
        h.left = deleteMin(h.left);
        return balance(h);
    }

    private Node deleteMax(Node h) {
        // Turning a left red link to the right puts a red on the right spine, where the maximum
        // lives.
        if (isRed(h.left)) h = rotateRight(h);
        if (h.right == null) {
            size--;
            return null;
        }
        if (!isRed(h.right) && !isRed(h.right.left)) h = moveRedRight(h);
        h.right = deleteMax(h.right);
        return balance(h);
    }

    private Node delete(Node h, int key) {
        if (key < h.key) {
            if (!isRed(h.left) && !isRed(h.left.left)) h = moveRedLeft(h);
            h.left = delete(h.left, key);
            return balance(h);
        }
        if (isRed(h.left)) h = rotateRight(h);
        // After the rotation above, a match with no right child has no left child either, so it is
        // removed as a leaf.
        if (key == h.key && h.right == null) {
            size--;
            return null;
        }
        if (!isRed(h.right) && !isRed(h.right.left)) h = moveRedRight(h);
        if (key == h.key) {
            // An internal match takes its successor, the smallest key of the right subtree, then
            // deletes that successor below.
            Node min = h.right;
            while (min.left != null) min = min.left;
            h.key = min.key;
            h.val = min.val;
            h.right = deleteMin(h.right);
        } else {
            h.right = delete(h.right, key);
        }
        return balance(h);
    }

    @Override
    public int floor(int target) {
        int floor = INVALID_KEY;
        // Each key not above target is recorded before going right. With root 20 and children 10
        // and 30, floor(25) records 20, finds 30 too large, and returns 20.
        for (Node h = root; h != null && floor != target; ) {
            if (h.key > target) {
                h = h.left;
            } else {
                floor = h.key;
                h = h.right;
            }
        }
        return floor;
    }

    @Override
    public int ceiling(int target) {
        int ceiling = INVALID_KEY;
        for (Node h = root; h != null && ceiling != target; ) {
            // Returns INVALID_KEY when every key is below target.
            if (h.key < target) {
                h = h.right;
            } else {
                ceiling = h.key;
                h = h.left;
            }
        }
        return ceiling;
    }

    @Override
    public boolean contains(Object value) {
        return contains(root, value);
    }

    private boolean contains(Node h, Object value) {
        // Values are unordered, so this scans every node; Objects.equals lets a null value match
        // null.
        return h != null && (Objects.equals(h.val, value) || contains(h.left, value) || contains(h.right, value));
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public int height() {
        return height(root);
    }

    private int height(Node h) {
        // An empty tree has height -1 and one node has height 0.
        return h == null ? -1 : 1 + Math.max(height(h.left), height(h.right));
    }

    @Override
    public Iterable<Integer> keys() {
        List<Integer> keys = new ArrayList<>();
        keys(root, keys);
        return keys;
    }

    private void keys(Node h, List<Integer> keys) {
        if (h == null) return;
        // In-order visits put keys in ascending order.
        keys(h.left, keys);
        keys.add(h.key);
        keys(h.right, keys);
    }

    @Override
    public void clear() {
        root = null;
        size = 0;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        draw(root, 0, text);
        return text.toString();
    }

    private void draw(Node h, int depth, StringBuilder text) {
        if (h == null) return;
        // The right subtree is drawn first so larger keys appear above.
        draw(h.right, depth + 1, text);
        text.append("    ".repeat(depth)).append(h.key).append('=').append(h.val)
                .append(isRed(h) ? " (red)" : "").append('\n');
        draw(h.left, depth + 1, text);
    }

    /**
     * Prints the tree to standard output turned on its side: a line a node, its right subtree
     * above and its left below, indented by depth, red nodes marked.
     */
    public void printTree() {
        System.out.print(this);
    }

    private boolean isRed(Node h) {
        return h != null && h.color == RED;
    }

    /**
     * x takes h's color and h turns red, so black height is unchanged.
     */
    private Node rotateLeft(Node h) {
        Node x = h.right;
        h.right = x.left;
        x.left = h;
        x.color = h.color;
        h.color = RED;
        return x;
    }

    private Node rotateRight(Node h) {
        Node x = h.left;
        h.left = x.right;
        x.right = h;
        x.color = h.color;
        h.color = RED;
        return x;
    }

    /**
     * Inverting all three colors either splits a node with two red children or merges parent and
     * children during deletion.
     */
    private void flipColors(Node h) {
        h.color = !h.color;
        h.left.color = !h.left.color;
        h.right.color = !h.right.color;
    }

    /**
     * Gives h.left a red by flipping; when the right sibling has a red left child, that red is
     * rotated over and the flip undone.
     */
    private Node moveRedLeft(Node h) {
        flipColors(h);
        if (isRed(h.right.left)) {
            h.right = rotateRight(h.right);
            h = rotateLeft(h);
            flipColors(h);
        }
        return h;
    }

    private Node moveRedRight(Node h) {
        flipColors(h);
        if (isRed(h.left.left)) {
            h = rotateRight(h);
            flipColors(h);
        }
        return h;
    }

    /**
     * Order matters: right-leaning reds lean left, two left reds in a row rotate right, then two
     * red children are split.
     */
    private Node balance(Node h) {
        if (isRed(h.right) && !isRed(h.left)) h = rotateLeft(h);
        if (isRed(h.left) && isRed(h.left.left)) h = rotateRight(h);
        if (isRed(h.left) && isRed(h.right)) flipColors(h);
        return h;
    }
}
