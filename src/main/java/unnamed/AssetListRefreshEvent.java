package unnamed;

/**
 * Posted after an allocation plan is added, changed or deleted, so that the plan list reloads.
 */
public class AssetListRefreshEvent {
}
