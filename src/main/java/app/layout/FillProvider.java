package app.layout;

/// <summary> Provides a fill format.</summary>
public interface FillProvider
{
    /// <summary> The fill formatting of this provider.</summary>
    FillFormat getFillFormat();
}
