<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>toolkit example</title></head>
<body>
${obj1}
${obj2}
${obj3}
</body>
</html>
