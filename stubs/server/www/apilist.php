{
  "apilist": [
    {"name": "Photo Collage", "icn": "http://apps.example/icons/collage.png", "path": "https://apps.example/apps/collage"},
    {"name": "Face Slim", "icn": "http://apps.example/icons/slim.png", "path": "https://apps.example/apps/slim"},
    {"name": "Hair Color", "icn": "http://apps.example/icons/hair.png", "path": "https://apps.example/apps/hair"}
  ]
}
