package app.home;

/** Colour theme of the album grids: WHITE in the album tab, BLACK inside BlackAlbumActivity. */
public enum AlbumStyle {
    WHITE,
    BLACK
}
