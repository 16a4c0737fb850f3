package app.core.model.extra;

public class EmptyHolderA {
}
