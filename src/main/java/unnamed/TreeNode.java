package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.Collection;
import java.util.function.Consumer;

/**
 * Represents a directed node within a tree. Specifically, each parent can have any number
 * of children, but each child can have only one registered parent.
 *
 * @param <N> the node type parameter
 */
public interface TreeNode<N> {
  public @Nullable2 TreeNode<N> getParent();

  public boolean reparent(@Nullable2 TreeNode<N> newParent);

  @NonNull
  public Collection<TreeNode<N>> getChildren();

  public boolean addChild(@NonNull TreeNode<N> child);

  public boolean removeChild(@NonNull TreeNode<N> child);

  public void forEachDescendant(@Nullable2 Consumer<TreeNode<N>> consumer);

  public default void forEachChild(@Nullable2 Consumer<TreeNode<N>> consumer) {
    if (consumer != null) {
      getChildren().forEach(consumer);
    }
  }

  public String getLabel();
}
