package app.core.model.extra;

public class EmptyHolderB {
}
